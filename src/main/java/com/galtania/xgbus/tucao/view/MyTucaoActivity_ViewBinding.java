/*
 * Binds MyTucaoActivity's title, pull-to-refresh list and image fields to views by id, and sends
 * clicks on ll_back to onViewClicked; unbind undoes all of this.
 */
package com.galtania.xgbus.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class MyTucaoActivity_ViewBinding implements Unbinder {
  private MyTucaoActivity target;

  /**
   * Keeps the ll_back view so unbind can remove its click listener.
   */
  private View view2131296524;

  @UiThread
  public MyTucaoActivity_ViewBinding(MyTucaoActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTucaoActivity_ViewBinding(final MyTucaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one.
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
    MyTucaoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;
    target.iv_imge = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
