/*
 * Binds RideRecordActivity's title text, plain list and pull-to-refresh list from the source view
 * into its fields, and sends clicks on the back view to onViewClicked. The back view is kept here
 * so unbind can remove its listener. The one-argument constructor uses the window's decor view as
 * the source, and unbind clears the fields and the listener but throws if called a second time.
 */
package com.galtania.xgbus.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class RideRecordActivity_ViewBinding implements Unbinder {
  private RideRecordActivity target;

  private View view2131296524;

  @UiThread
  public RideRecordActivity_ViewBinding(RideRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideRecordActivity_ViewBinding(final RideRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    // The back view is not stored in the activity, only here, since its only binding is the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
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
    RideRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.lv = null;
    target.listView = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
