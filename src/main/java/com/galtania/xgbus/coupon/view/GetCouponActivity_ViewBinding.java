/*
 * Binds GetCouponActivity's title_text and rv_list fields to views in its layout and sends clicks
 * on ll_back to its no-argument onViewClicked. The constructor fills the fields and installs the
 * listener; unbind undoes both and may run only once.
 */
package com.galtania.xgbus.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class GetCouponActivity_ViewBinding implements Unbinder {
  private GetCouponActivity target;

  /**
   * Kept only so unbind can detach the click listener from ll_back.
   */
  private View view_ll_back;

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponActivity_ViewBinding(final GetCouponActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view_ll_back = view;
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
    GetCouponActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.rv_list = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
