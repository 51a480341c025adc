/*
 * Connects TucaoHisActivity to its layout: the constructor fills titleText and listView from the
 * source view and makes the ll_back view call onViewClicked through a debouncing click listener.
 * unbind reverses this by nulling the fields and removing the listener, and may run only once.
 */
package com.galtania.xgbus.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class TucaoHisActivity_ViewBinding implements Unbinder {
  private TucaoHisActivity target;

  private View view2131296524;

  @UiThread
  public TucaoHisActivity_ViewBinding(TucaoHisActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TucaoHisActivity_ViewBinding(final TucaoHisActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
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
    TucaoHisActivity target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
