/*
 * Connects NewCollectionAdapter.ViewHolder to its row layout: the constructor finds the checkbox,
 * the delete text and the content container by id in the given view and stores them in the holder,
 * and unbind later clears all three references.
 */
package com.galtania.xgbus.collection.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NewCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCollectionAdapter.ViewHolder target;

  @UiThread
  public NewCollectionAdapter$ViewHolder_ViewBinding(NewCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the row layout must contain all three views with these exact types.
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCollectionAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws instead of running again, because the target reference is
    // dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.tv_delete = null;
    target.ll_content = null;
  }
}
