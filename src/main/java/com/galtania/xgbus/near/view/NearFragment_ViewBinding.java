/*
 * Finds the fragment's map view by id and stores it in the fragment's field; unbind clears that
 * field once.
 */
package com.galtania.xgbus.near.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galtania.xgbus.R;

public class NearFragment_ViewBinding implements Unbinder {
  private NearFragment target;

  @UiThread
  public NearFragment_ViewBinding(NearFragment target, View source) {
    this.target = target;

    // Throws if mapView is missing from source or is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
