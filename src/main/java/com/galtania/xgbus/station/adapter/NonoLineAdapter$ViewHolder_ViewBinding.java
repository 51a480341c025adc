/*
 * Connects the ten view fields of NonoLineAdapter.ViewHolder to the views of an inflated row,
 * looking each up by id under source, and clears them on unbind. The holder is kept until unbind,
 * which nulls every field and then the holder, so a second unbind throws IllegalStateException.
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

public class NonoLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private NonoLineAdapter.ViewHolder target;

  @UiThread
  public NonoLineAdapter$ViewHolder_ViewBinding(NonoLineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in the message.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDistanceStart = Utils.findRequiredViewAsType(source, R.id.tv_distance_start, "field 'tvDistanceStart'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvStartline = Utils.findRequiredViewAsType(source, R.id.tv_startline, "field 'tvStartline'", TextView.class);
    target.tvStart2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'tvStart2'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvDistanceEnd = Utils.findRequiredViewAsType(source, R.id.tv_distance_end, "field 'tvDistanceEnd'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonoLineAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so repeating it is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the holder no longer keeps the row's views alive.
    target.tvLine = null;
    target.tvDistanceStart = null;
    target.tvStart = null;
    target.ll1 = null;
    target.tvStartline = null;
    target.tvStart2 = null;
    target.tvEnd = null;
    target.ll2 = null;
    target.tvDistanceEnd = null;
    target.ll3 = null;
  }
}
