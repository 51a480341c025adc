/*
 * Looks up the bus icon ImageView in an inflated row and stores it in a LineBusAdapter.ViewHolder,
 * and later clears that reference so the row can be released.
 */
package com.galtania.xgbus.line.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineBusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineBusAdapter.ViewHolder target;

  @UiThread
  public LineBusAdapter$ViewHolder_ViewBinding(LineBusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineBusAdapter.ViewHolder target = this.target;
    // Reading target first and then nulling this.target makes unbind single-use; a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBus = null;
  }
}
