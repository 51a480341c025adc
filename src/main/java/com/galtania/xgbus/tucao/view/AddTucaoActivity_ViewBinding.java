/*
 * Looks up the views of AddTucaoActivity inside a root view, assigns them to its fields and wires
 * the back row and the submit button to onViewClicked. Both clicks reach the same method with the
 * clicked view, so that method tells them apart by id. unbind undoes everything, and a second call
 * fails.
 */
package com.galtania.xgbus.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class AddTucaoActivity_ViewBinding implements Unbinder {
  private AddTucaoActivity target;

  private View view2131296524;

  private View view2131296317;

  @UiThread
  public AddTucaoActivity_ViewBinding(AddTucaoActivity target) {
    // Searches the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTucaoActivity_ViewBinding(final AddTucaoActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    // findRequiredView throws if the id is absent, using the given description in the error text.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296317 = view;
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
    AddTucaoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.et_message = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
