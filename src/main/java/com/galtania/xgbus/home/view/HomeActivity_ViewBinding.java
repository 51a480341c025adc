/*
 * Connects HomeActivity's annotated fields and click method to the views of its layout in
 * ButterKnife's binding format. The constructor finds each bound view in the given view tree. For
 * the five clickable ids it also attaches a debouncing listener that forwards to onViewClicked.
 * unbind undoes all of this by clearing the fields and detaching the listeners.
 */
package com.galtania.xgbus.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private HomeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rbLine1View;
  private View rbAbout1View;
  private View btScaneView;
  private View rbDesView;
  private View rbNearView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // This form searches the whole window decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has the wrong type.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.rbLine = Utils.findRequiredViewAsType(source, R.id.rb_line, "field 'rbLine'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_line1, "field 'rb_line1' and method 'onViewClicked'");
    target.rb_line1 = Utils.castView(view, R.id.rb_line1, "field 'rb_line1'", RadioButton.class);
    rbLine1View = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_about1, "field 'rb_about1' and method 'onViewClicked'");
    target.rb_about1 = Utils.castView(view, R.id.rb_about1, "field 'rb_about1'", RadioButton.class);
    rbAbout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scane, "field 'bt_scane' and method 'onViewClicked'");
    target.bt_scane = Utils.castView(view, R.id.bt_scane, "field 'bt_scane'", Button.class);
    btScaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_des and rb_near also forward to onViewClicked, where they reach the default case.
    view = Utils.findRequiredView(source, R.id.rb_des, "field 'rbDes' and method 'onViewClicked'");
    target.rbDes = Utils.castView(view, R.id.rb_des, "field 'rbDes'", RadioButton.class);
    rbDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_near, "field 'rbNear' and method 'onViewClicked'");
    target.rbNear = Utils.castView(view, R.id.rb_near, "field 'rbNear'", RadioButton.class);
    rbNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_line and rb_about are bound without click listeners.
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rb_about, "field 'rbAbout'", RadioButton.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.iv_query = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'iv_query'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.fragment = null;
    target.rbLine = null;
    target.rb_line1 = null;
    target.rb_about1 = null;
    target.bt_scane = null;
    target.rbDes = null;
    target.rbNear = null;
    target.rbAbout = null;
    target.lv = null;
    target.ll_view = null;
    target.iv_query = null;

    // Detaching the listeners stops these views from holding the activity through their click
    // callbacks.
    rbLine1View.setOnClickListener(null);
    rbLine1View = null;
    rbAbout1View.setOnClickListener(null);
    rbAbout1View = null;
    btScaneView.setOnClickListener(null);
    btScaneView = null;
    rbDesView.setOnClickListener(null);
    rbDesView = null;
    rbNearView.setOnClickListener(null);
    rbNearView = null;
  }
}
