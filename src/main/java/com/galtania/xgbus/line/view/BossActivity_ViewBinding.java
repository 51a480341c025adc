/*
 * Connects the view with id iv_imge in a BossActivity to the activity's onViewClicked method, and
 * undoes that link on unbind. The one-argument constructor searches the activity's decor view. A
 * binding can be unbound once.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class BossActivity_ViewBinding implements Unbinder {
  private BossActivity target;

  private View ivImge;

  @UiThread
  public BossActivity_ViewBinding(BossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossActivity_ViewBinding(final BossActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no such view; the text names the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_imge, "method 'onViewClicked'");
    ivImge = view;
    // The debouncing listener drops a click that follows another too closely.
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
    BossActivity target = this.target;
    // target is cleared before the view is released, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivImge.setOnClickListener(null);
    ivImge = null;
  }
}
