/*
 * Connects TourismGoodsFragment to its inflated layout. The constructor finds each required view
 * and stores the title, five radio buttons and radio group into the fragment's fields. It routes
 * clicks on the five buttons and the back row to onViewClicked. The click views are kept here so
 * unbind can detach their listeners and clear both the fragment's fields and its own references,
 * which it may do only once per binding.
 */
package com.galtania.xgbus.tourism.fragment;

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

public class TourismGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TourismGoodsFragment target;

  /**
   * Kept only so unbind can remove their listeners. ll_back has no field in the fragment, so
   * llBackView is the only reference to it here.
   */
  private View btnPayView;
  private View btnNoUsedView;
  private View btnRefundView;
  private View btnSecessedView;
  private View btnClosedView;
  private View llBackView;

  @UiThread
  public TourismGoodsFragment_ViewBinding(final TourismGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Both lookup helpers throw IllegalStateException when the id is missing from the layout,
    // using the quoted description in the message. A view of the wrong type makes the cast fail.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", RadioButton.class);
    btnPayView = view;
    // DebouncingOnClickListener passes a click on only when no other bound click was just handled.
    // It then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_used, "field 'btn_no_used' and method 'onViewClicked'");
    target.btn_no_used = Utils.castView(view, R.id.btn_no_used, "field 'btn_no_used'", RadioButton.class);
    btnNoUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btn_refund' and method 'onViewClicked'");
    target.btn_refund = Utils.castView(view, R.id.btn_refund, "field 'btn_refund'", RadioButton.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_secessed, "field 'btn_secessed' and method 'onViewClicked'");
    target.btn_secessed = Utils.castView(view, R.id.btn_secessed, "field 'btn_secessed'", RadioButton.class);
    btnSecessedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_closed, "field 'btn_closed' and method 'onViewClicked'");
    target.btn_closed = Utils.castView(view, R.id.btn_closed, "field 'btn_closed'", RadioButton.class);
    btnClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio group is bound as a field only and gets no listener.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Only a listener is attached here; the fragment declares no field for the back row.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    TourismGoodsFragment target = this.target;
    // Clearing target first means any later call fails at this check instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment instance, such as the one cached by getInstance, lives on.
    target.titleText = null;
    target.btn_pay = null;
    target.btn_no_used = null;
    target.btn_refund = null;
    target.btn_secessed = null;
    target.btn_closed = null;
    target.rg = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnNoUsedView.setOnClickListener(null);
    btnNoUsedView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    btnSecessedView.setOnClickListener(null);
    btnSecessedView = null;
    btnClosedView.setOnClickListener(null);
    btnClosedView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
