/*
 * Binds PayDetailsActivity's three text views and sends taps on the back and commit buttons to
 * onViewClicked through debouncing listeners. The two button views are kept in fields so unbind
 * can remove their listeners. unbind clears everything and throws on a second call.
 */
package com.galtania.xgbus.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class PayDetailsActivity_ViewBinding implements Unbinder {
  private PayDetailsActivity target;

  private View view2131296524;

  private View view2131296327;

  @UiThread
  public PayDetailsActivity_ViewBinding(PayDetailsActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailsActivity_ViewBinding(final PayDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_meony = Utils.findRequiredViewAsType(source, R.id.tv_meony, "field 'tv_meony'", TextView.class);
    target.tv_order_numb = Utils.findRequiredViewAsType(source, R.id.tv_order_numb, "field 'tv_order_numb'", TextView.class);
    // Neither button has an activity field; each is looked up only to attach its listener, and a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailsActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tv_meony = null;
    target.tv_order_numb = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
