/*
 * Binds MyErrorActivity's titleText and listView to views in its layout and calls its
 * onViewClicked when ll_back is clicked. unbind clears the fields and detaches the listener, and
 * can run only once.
 */
package com.galtania.xgbus.error.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class MyErrorActivity_ViewBinding implements Unbinder {
  private MyErrorActivity target;

  /**
   * The ll_back view, kept so unbind can remove its listener.
   */
  private View view2131296524;

  @UiThread
  public MyErrorActivity_ViewBinding(MyErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorActivity_ViewBinding(final MyErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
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
    MyErrorActivity target = this.target;
    // Clearing target first is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
