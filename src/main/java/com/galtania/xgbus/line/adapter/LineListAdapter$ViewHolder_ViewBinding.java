/*
 * Binds the widgets of a two-direction line row into a LineListAdapter.ViewHolder: the line number
 * and fare, the station range, stop count, first time and last time for each of two entries, the
 * two clickable blocks and the notice text. unbind nulls all thirteen references.
 */
package com.galtania.xgbus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineListAdapter.ViewHolder target;

  @UiThread
  public LineListAdapter$ViewHolder_ViewBinding(LineListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The fields ending in 1 show the entry at an even list index and those ending in 2 show the
    // entry after it; each lookup fails at bind time if the layout lacks the id or holds another
    // view type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStation1 = Utils.findRequiredViewAsType(source, R.id.tv_station1, "field 'tvStation1'", TextView.class);
    target.tvTotal1 = Utils.findRequiredViewAsType(source, R.id.tv_total1, "field 'tvTotal1'", TextView.class);
    target.tvFirst1 = Utils.findRequiredViewAsType(source, R.id.tv_first1, "field 'tvFirst1'", TextView.class);
    target.tvEnd1 = Utils.findRequiredViewAsType(source, R.id.tv_end1, "field 'tvEnd1'", TextView.class);
    target.tvStation2 = Utils.findRequiredViewAsType(source, R.id.tv_station2, "field 'tvStation2'", TextView.class);
    target.tvTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_total2, "field 'tvTotal2'", TextView.class);
    target.tvFirst2 = Utils.findRequiredViewAsType(source, R.id.tv_first2, "field 'tvFirst2'", TextView.class);
    target.tvEnd2 = Utils.findRequiredViewAsType(source, R.id.tv_end2, "field 'tvEnd2'", TextView.class);
    // These two blocks are the click targets for the even and the odd entry respectively.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvPrice = null;
    target.tvStation1 = null;
    target.tvTotal1 = null;
    target.tvFirst1 = null;
    target.tvEnd1 = null;
    target.tvStation2 = null;
    target.tvTotal2 = null;
    target.tvFirst2 = null;
    target.tvEnd2 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.tv_notify = null;
  }
}
