/*
 * Connects AllStationActivity's title and list fields, and its back-button click, to views in the
 * layout, and unbind undoes all of it. The one-argument constructor searches the window's decor
 * view, while the two-argument one looks up each id in the given source view.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class AllStationActivity_ViewBinding implements Unbinder {
  private AllStationActivity target;

  private View view2131296524;

  @UiThread
  public AllStationActivity_ViewBinding(AllStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStationActivity_ViewBinding(final AllStationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the exception
    // message names the field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap runs finish only once.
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
    AllStationActivity target = this.target;
    // A second call throws, because target is already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;

    // The back view is kept in this field only so that its listener can be removed here.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
