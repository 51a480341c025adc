/*
 * ButterKnife view binding for NewCollFragmentLine: the constructor looks up the list view and
 * collection image by ID in the inflated view and assigns them to the fragment's fields, and
 * unbind nulls those fields again. findRequiredViewAsType fails if a view is missing or has
 * another type.
 */
package com.galtania.xgbus.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class NewCollFragmentLine_ViewBinding implements Unbinder {
  private NewCollFragmentLine target;

  @UiThread
  public NewCollFragmentLine_ViewBinding(NewCollFragmentLine target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCollFragmentLine target = this.target;
    // A binding can be released only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.iv_collection = null;
  }
}
