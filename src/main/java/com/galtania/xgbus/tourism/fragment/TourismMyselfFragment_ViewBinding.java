/*
 * Connects TourismMyselfFragment to its layout. The title, round avatar and login text are stored
 * into the fragment's fields. Clicks on the back row, evaluation tag, coupon tag and profile row
 * all go to onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.galtania.xgbus.tourism.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.XCRoundImageView;

public class TourismMyselfFragment_ViewBinding implements Unbinder {
  private TourismMyselfFragment target;

  /**
   * The four clickable views have no fields in the fragment; these references exist only so unbind
   * can remove their listeners.
   */
  private View llBackView;
  private View ivTagEvaluateView;
  private View ivTagCouponView;
  private View llMyselfView;

  @UiThread
  public TourismMyselfFragment_ViewBinding(final TourismMyselfFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from the layout, and a
    // mismatched type fails the cast.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivIcon'", XCRoundImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Every listener forwards to the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag_evaluate, "method 'onViewClicked'");
    ivTagEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag_coupon, "method 'onViewClicked'");
    ivTagCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myself, "method 'onViewClicked'");
    llMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourismMyselfFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment, cached by getInstance, outlive its views without holding
    // them.
    target.title_text = null;
    target.ivIcon = null;
    target.tvLogin = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    ivTagEvaluateView.setOnClickListener(null);
    ivTagEvaluateView = null;
    ivTagCouponView.setOnClickListener(null);
    ivTagCouponView = null;
    llMyselfView.setOnClickListener(null);
    llMyselfView = null;
  }
}
