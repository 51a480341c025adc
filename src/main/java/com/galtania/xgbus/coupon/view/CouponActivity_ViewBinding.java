/*
 * Binds CouponActivity's title text, add button, tab layout and pager to its fields. It sends
 * clicks on the add button and the back area to onViewClicked, which tells them apart by view id.
 * unbind clears the fields and removes both click listeners.
 */
package com.galtania.xgbus.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewTitleAdd;

  private View viewLlBack;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The add button is found as a plain view first, so the same view both fills ivTitleAdd and
    // gets the listener. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    viewTitleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The back area has no field and is kept in viewLlBack only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.ivTitleAdd = null;
    target.tablayout = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener.
    viewTitleAdd.setOnClickListener(null);
    viewTitleAdd = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
