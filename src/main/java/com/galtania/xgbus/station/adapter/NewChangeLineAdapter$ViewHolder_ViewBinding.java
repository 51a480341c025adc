/*
 * Binds the view-holder's fields to the child views of one inflated row layout and later releases
 * them, in the form ButterKnife generates for @BindView fields. The constructor looks up each
 * field's view by resource id in source and casts it to the declared type. unbind clears the same
 * fields again and succeeds only once per binding.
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

public class NewChangeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private NewChangeLineAdapter.ViewHolder target;

  @UiThread
  public NewChangeLineAdapter$ViewHolder_ViewBinding(NewChangeLineAdapter.ViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can later find the holder whose fields were filled.
    this.target = target;

    // Each lookup requires the view to exist with the stated class. Utils.findRequiredViewAsType
    // throws if the id is absent or the view has another type, and the quoted field name appears
    // in that error. The lookups are independent of each other, so their order carries no meaning.
    target.tv_lineNo = Utils.findRequiredViewAsType(source, R.id.tv_lineNo, "field 'tv_lineNo'", TextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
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
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be nulled
    // after this binding drops its own reference.
    NewChangeLineAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the row's views be collected even if the holder object
    // lives on.
    target.tv_lineNo = null;
    target.tv_play = null;
    target.ll_item = null;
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
