/*
 * Binds the views of a RechargeCardActivity into its fields and routes clicks on btn_commit and
 * ll_back to its onViewClicked, which tells them apart by view id. Every lookup is required, so a
 * layout missing one of these ids fails in the constructor. unbind nulls every field and detaches
 * both click listeners, and throws if called a second time.
 */
package com.galtania.xgbus.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  private RechargeCardActivity target;

  private View view2131296327;
  private View view2131296524;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_card_numb = Utils.findRequiredViewAsType(source, R.id.tv_card_numb, "field 'tv_card_numb'", TextView.class);
    // btn_commit is both a field and a click target, so it is found once as a plain View and then
    // cast. The message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296327 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled
    // and the listener re-enabled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.mRb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.mRb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.mRb3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.mRb4, "field 'mRb4'", RadioButton.class);
    target.mRb5 = Utils.findRequiredViewAsType(source, R.id.mRb5, "field 'mRb5'", RadioButton.class);
    target.mRb6 = Utils.findRequiredViewAsType(source, R.id.mRb6, "field 'mRb6'", RadioButton.class);
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
    target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
    target.tv_card_balance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tv_card_balance'", TextView.class);
    // ll_back has no field. Only its view is kept, in view2131296524, so that unbind can remove
    // the listener.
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
    RechargeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes any later unbind call throw above.
    this.target = null;

    target.title_text = null;
    target.tv_card_numb = null;
    target.btn_commit = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mRb6 = null;
    target.rg_1 = null;
    target.rg_2 = null;
    target.tv_card_balance = null;

    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
