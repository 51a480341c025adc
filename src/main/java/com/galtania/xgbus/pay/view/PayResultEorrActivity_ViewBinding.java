/*
 * Looks up four text views of a PayResultEorrActivity under a source view and stores them in its
 * fields. It also makes clicks on the ll_back view call the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the source, so the layout must already
 * be set. unbind clears the fields and the back listener, and may run only once.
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

public class PayResultEorrActivity_ViewBinding implements Unbinder {
  private PayResultEorrActivity target;

  /**
   * Keeps the back view so that unbind can detach its click listener.
   */
  private View view2131296524;

  @UiThread
  public PayResultEorrActivity_ViewBinding(PayResultEorrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultEorrActivity_ViewBinding(final PayResultEorrActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_pay_meoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_meoney, "field 'tv_pay_meoney'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_order_numb = Utils.findRequiredViewAsType(source, R.id.tv_order_numb, "field 'tv_order_numb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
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
    PayResultEorrActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tv_pay_meoney = null;
    target.tv_pay_time = null;
    target.tv_order_numb = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
