/*
 * Connects a RideCodeActivity to its layout. The code image, the second image and the balance text
 * are stored in the activity's fields, and clicks on six views go to the activity's single
 * onViewClicked handler. The two-argument constructor does all the lookups against a source view;
 * the one-argument form uses the activity window's decor view as that source. Each clickable view
 * is also kept in a field here so unbind can detach its listener and drop the reference, and
 * unbind may run only once.
 */
package com.galtania.xgbus.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class RideCodeActivity_ViewBinding implements Unbinder {
  private RideCodeActivity target;

  /**
   * This and the following View fields each hold one clickable view found in the constructor, kept
   * only so unbind can remove its click listener.
   */
  private View view2131296457;

  private View view2131296524;

  private View view2131296552;

  private View view2131296525;

  private View view2131296910;

  private View view2131296692;

  @UiThread
  public RideCodeActivity_ViewBinding(RideCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCodeActivity_ViewBinding(final RideCodeActivity target, View source) {
    this.target = target;

    View view;
    // iv_code is both a bound field and a click target, so the one looked-up view is cast for the
    // field and also given a listener; findRequiredView throws if the id is absent, and the text
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onViewClicked'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view2131296457 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, and every listener
    // here passes the clicked view on so onViewClicked can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refush, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adcard, "method 'onViewClicked'");
    view2131296692 = view;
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
    RideCodeActivity target = this.target;
    // A second unbind fails here, so the activity's fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.iv_img = null;
    target.tv_balance = null;

    // Each anonymous listener holds the target activity, so listeners are detached before the
    // references are dropped; left on the views, they would keep the activity reachable.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
