/*
 * Connects CardDetailsActivity's annotated fields and click handler to the inflated layout, and
 * later undoes that. The constructor looks up each required view and casts the seven field views
 * to their declared types. It puts a debouncing click listener on the five clickable views, and
 * all of these listeners forward to onViewClicked. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind must come after the constructor and can run only
 * once.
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

public class CardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target marks the binding as already released.
   */
  private CardDetailsActivity target;

  /**
   * Each of these five fields keeps one clickable view only so that unbind can remove its
   * listener.
   */
  private View view2131296481;

  private View view2131296485;

  private View view2131296499;

  private View view2131296524;

  private View view2131296480;

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_recharge_record, "field 'iv_recharge_record' and method 'onViewClicked'");
    target.iv_recharge_record = Utils.castView(view, R.id.iv_recharge_record, "field 'iv_recharge_record'", ImageView.class);
    view2131296481 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ride_record, "field 'iv_ride_record' and method 'onViewClicked'");
    target.iv_ride_record = Utils.castView(view, R.id.iv_ride_record, "field 'iv_ride_record'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_used_know, "field 'iv_used_know' and method 'onViewClicked'");
    target.iv_used_know = Utils.castView(view, R.id.iv_used_know, "field 'iv_used_know'", ImageView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so the typed lookup is all they need.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_card_meony = Utils.findRequiredViewAsType(source, R.id.tv_card_meony, "field 'tv_card_meony'", TextView.class);
    target.tv_card_numb = Utils.findRequiredViewAsType(source, R.id.tv_card_numb, "field 'tv_card_numb'", TextView.class);
    // ll_back and iv_recharge_card have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge_card, "method 'onViewClicked'");
    view2131296480 = view;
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
    CardDetailsActivity target = this.target;
    // A second unbind fails here rather than touching view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recharge_record = null;
    target.iv_ride_record = null;
    target.iv_used_know = null;
    target.iv_img = null;
    target.title_text = null;
    target.tv_card_meony = null;
    target.tv_card_numb = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
