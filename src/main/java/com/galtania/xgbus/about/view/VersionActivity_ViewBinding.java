/*
 * Binds VersionActivity's version text from a source view and routes clicks on the back button to
 * onViewClicked. unbind clears the field and the listener, so the view no longer holds the
 * activity.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View viewBack;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // With only the activity given, views are searched in its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming tvVersion, if the id is missing or is not a TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
