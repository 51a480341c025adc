/*
 * Binds the views of a line-map row into a LineDetailAdapter2.ViewHolder: two bus images, the
 * nearest-station marker, the left connector, the station tag, the right block, the station name
 * and a distance label. unbind clears each of these eight references.
 */
package com.galtania.xgbus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineDetailAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private LineDetailAdapter2.ViewHolder target;

  @UiThread
  public LineDetailAdapter2$ViewHolder_ViewBinding(LineDetailAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here at bind time, not later in getView.
    target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
    target.ivNextbus = Utils.findRequiredViewAsType(source, R.id.iv_nextbus, "field 'ivNextbus'", ImageView.class);
    target.iv_tag_bus = Utils.findRequiredViewAsType(source, R.id.iv_tag_bus, "field 'iv_tag_bus'", ImageView.class);
    // The left connector is fetched as a plain View with no type check, since the holder only
    // toggles its visibility.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDetailAdapter2.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind one-shot; a repeated call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBus = null;
    target.ivNextbus = null;
    target.iv_tag_bus = null;
    target.left = null;
    target.ivTag = null;
    target.llRight = null;
    target.tvStation = null;
    target.tv_distance = null;
  }
}
