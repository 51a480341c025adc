/*
 * Wires User_change_activity to its layout: each annotated field is looked up in the given root
 * view and cast to its declared type. The back and save views get debounced click listeners that
 * forward to onViewClicked, which tells them apart by id. unbind reverses this by clearing the
 * fields and listeners, and it can succeed only once per binding.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class User_change_activity_ViewBinding implements Unbinder {
  private User_change_activity target;

  private View ivBackView;
  private View btnCommitView;

  @UiThread
  public User_change_activity_ViewBinding(User_change_activity target) {
    // The single-argument form binds against the window's decor view, so it works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public User_change_activity_ViewBinding(final User_change_activity target, View source) {
    this.target = target;

    View view;
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'tvEndTitle'", TextView.class);
    target.et_user_info = Utils.findRequiredViewAsType(source, R.id.et_user_info, "field 'et_user_info'", EditText.class);
    target.iv_end_title = Utils.findRequiredViewAsType(source, R.id.iv_end_title, "field 'iv_end_title'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on save triggers one commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_hint = Utils.findRequiredViewAsType(source, R.id.tv_user_hint, "field 'tv_user_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    User_change_activity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.tvEndTitle = null;
    target.et_user_info = null;
    target.iv_end_title = null;
    target.iv_back = null;
    target.btnCommit = null;
    target.tv_user_hint = null;

    // Listeners are removed through the kept view references so the views no longer hold the
    // activity through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
