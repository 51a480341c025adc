/*
 * Fills the fourteen view fields of a ChangeLineAdapter.ViewHolder from one inflated list row and
 * clears them again on unbind. No click listeners are set here; the adapter attaches those itself
 * in getView. The only constructor takes a source view, since a holder has no window of its own to
 * search.
 */
package com.galtania.xgbus.station.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class ChangeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeLineAdapter.ViewHolder target;

  @UiThread
  public ChangeLineAdapter$ViewHolder_ViewBinding(ChangeLineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDistanceStart = Utils.findRequiredViewAsType(source, R.id.tv_distance_start, "field 'tvDistanceStart'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvStartline = Utils.findRequiredViewAsType(source, R.id.tv_startline, "field 'tvStartline'", TextView.class);
    target.tvStart2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'tvStart2'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvStartline2 = Utils.findRequiredViewAsType(source, R.id.tv_startline2, "field 'tvStartline2'", TextView.class);
    target.tvEnd1 = Utils.findRequiredViewAsType(source, R.id.tv_end1, "field 'tvEnd1'", TextView.class);
    target.tvEnd2 = Utils.findRequiredViewAsType(source, R.id.tv_end2, "field 'tvEnd2'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.tvDistanceEnd = Utils.findRequiredViewAsType(source, R.id.tv_distance_end, "field 'tvDistanceEnd'", TextView.class);
    // ll4 holds the final walking leg and is the one container getView shows or hides.
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLineAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row views; the holder object itself remains.
    target.tvLine = null;
    target.tvDistanceStart = null;
    target.tvStart = null;
    target.ll1 = null;
    target.tvStartline = null;
    target.tvStart2 = null;
    target.tvEnd = null;
    target.ll2 = null;
    target.tvStartline2 = null;
    target.tvEnd1 = null;
    target.tvEnd2 = null;
    target.ll3 = null;
    target.tvDistanceEnd = null;
    target.ll4 = null;
  }
}
