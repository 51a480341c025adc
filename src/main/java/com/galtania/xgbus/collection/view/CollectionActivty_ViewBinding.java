/*
 * Looks up the collection screen's views by id under a root view, stores three of them in the
 * activity's fields and routes clicks on four of them to the activity's onViewClicked through
 * debouncing listeners. unbind reverses this by clearing those fields and detaching every
 * listener, and may run only once per binding.
 */
package com.galtania.xgbus.collection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class CollectionActivty_ViewBinding implements Unbinder {
  private CollectionActivty target;

  /**
   * Kept only so unbind can detach each click listener; the tv_back and rb_station views are held
   * nowhere else.
   */
  private View rbLineClick;
  private View tvChangeClick;
  private View tvBackClick;
  private View rbStationClick;

  @UiThread
  public CollectionActivty_ViewBinding(CollectionActivty activty) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(activty, activty.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivty_ViewBinding(final CollectionActivty target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method and appears in the error raised when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rb_line, "field 'rbLine' and method 'onViewClicked'");
    target.rbLine = Utils.castView(view, R.id.rb_line, "field 'rbLine'", RadioButton.class);
    rbLineClick = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    tvChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_station, "method 'onViewClicked'");
    rbStationClick = view;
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
    CollectionActivty target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLine = null;
    target.tv_change = null;
    target.iv_collection = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    rbLineClick.setOnClickListener(null);
    rbLineClick = null;
    tvChangeClick.setOnClickListener(null);
    tvChangeClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
    rbStationClick.setOnClickListener(null);
    rbStationClick = null;
  }
}
