/*
 * Connects MyOrderActivity's views and click handlers when constructed and releases them in
 * unbind. The constructor stores the title, the not-paid button and the radio group in the
 * activity's fields. It gives the back button and four tab buttons listeners that all forward to
 * onViewClicked. Each clickable view is kept in a field so unbind can detach its listener, and
 * unbind succeeds only once.
 */
package com.galtania.xgbus.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View rbSuccessView;

  private View ivBackView;

  private View rbUsedView;

  private View rbNopayView;

  private View rbClosedView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The window's decor view serves as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field or method in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_nopay, "field 'rbNopay' and method 'onViewClicked'");
    target.rbNopay = Utils.castView(view, R.id.rb_nopay, "field 'rbNopay'", RadioButton.class);
    rbNopayView = view;
    // The debouncing listener passes the click to onViewClicked and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // The back button has no activity field, only a handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_used, "method 'onViewClicked'");
    rbUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_success, "method 'onViewClicked'");
    rbSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_closed, "method 'onViewClicked'");
    rbClosedView = view;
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
    MyOrderActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears the activity's bound fields so they stop referring to views after unbinding.
    target.titleText = null;
    target.rbNopay = null;
    target.rg = null;

    // Removing each listener releases the anonymous class that holds the activity, and then the
    // stored view itself is released.
    rbNopayView.setOnClickListener(null);
    rbNopayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbUsedView.setOnClickListener(null);
    rbUsedView = null;
    rbSuccessView.setOnClickListener(null);
    rbSuccessView = null;
    rbClosedView.setOnClickListener(null);
    rbClosedView = null;
  }
}
