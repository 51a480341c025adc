/*
 * Connects TourismActivity's annotated fields and its onViewClicked handler to views under a given
 * root. It looks up the two radio buttons and the radio group, stores them in the activity's
 * fields, and routes clicks on all three tab buttons to onViewClicked through debouncing
 * listeners. unbind reverses this, clearing the fields and listeners, and may run only once per
 * binding.
 */
package com.galtania.xgbus.tourism.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class TourismActivity_ViewBinding implements Unbinder {
  private TourismActivity target;

  private View rbGoodsView;
  private View rbTourismView;
  private View rbMyselfView;

  @UiThread
  public TourismActivity_ViewBinding(TourismActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourismActivity_ViewBinding(final TourismActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rb_goods, "field 'rb_goods' and method 'onViewClicked'");
    target.rb_goods = Utils.castView(view, R.id.rb_goods, "field 'rb_goods'", RadioButton.class);
    rbGoodsView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tourism, "field 'rb_tourism' and method 'onViewClicked'");
    target.rb_tourism = Utils.castView(view, R.id.rb_tourism, "field 'rb_tourism'", RadioButton.class);
    rbTourismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // rb_myself has no field in the activity, so only its view is kept here, so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.rb_myself, "method 'onViewClicked'");
    rbMyselfView = view;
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
    TourismActivity target = this.target;
    // A second unbind fails fast instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_goods = null;
    target.rb_tourism = null;
    target.rg = null;

    rbGoodsView.setOnClickListener(null);
    rbGoodsView = null;
    rbTourismView.setOnClickListener(null);
    rbTourismView = null;
    rbMyselfView.setOnClickListener(null);
    rbMyselfView = null;
  }
}
