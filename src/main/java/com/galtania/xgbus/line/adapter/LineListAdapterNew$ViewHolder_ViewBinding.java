/*
 * Looks up the five TextViews of a LineListAdapterNew row in a given view and stores them in the
 * holder's fields, then clears those fields again on unbind. Each lookup names its field, so a
 * missing or mistyped view fails with a readable message.
 */
package com.galtania.xgbus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private LineListAdapterNew.ViewHolder target;

  @UiThread
  public LineListAdapterNew$ViewHolder_ViewBinding(LineListAdapterNew.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder, and cleared there so that a second unbind can
    // be detected.
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStation1 = Utils.findRequiredViewAsType(source, R.id.tv_station1, "field 'tvStation1'", TextView.class);
    target.tvTotal1 = Utils.findRequiredViewAsType(source, R.id.tv_total1, "field 'tvTotal1'", TextView.class);
    target.tvFirst1 = Utils.findRequiredViewAsType(source, R.id.tv_first1, "field 'tvFirst1'", TextView.class);
    target.tvEnd1 = Utils.findRequiredViewAsType(source, R.id.tv_end1, "field 'tvEnd1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineListAdapterNew.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvStation1 = null;
    target.tvTotal1 = null;
    target.tvFirst1 = null;
    target.tvEnd1 = null;
  }
}
