/*
 * Connects NearActivity's llBack and title_text fields to the views with the matching ids, and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument one does the lookups, and findRequiredViewAsType fails if a view is missing or
 * has the wrong type.
 */
package com.galtania.xgbus.near.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NearActivity_ViewBinding implements Unbinder {
  private NearActivity target;

  @UiThread
  public NearActivity_ViewBinding(NearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearActivity_ViewBinding(NearActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call hits the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.title_text = null;
  }
}
