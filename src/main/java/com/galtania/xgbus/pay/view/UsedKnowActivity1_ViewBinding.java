/*
 * Connects UsedKnowActivity1 to its layout: the constructor finds title_text, cb_next and btn_load
 * by id, stores them in the activity's package-visible fields and routes ll_back clicks to
 * onViewClicked; unbind undoes both and may run only once.
 */
package com.galtania.xgbus.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class UsedKnowActivity1_ViewBinding implements Unbinder {
  private UsedKnowActivity1 target;

  /**
   * Kept so unbind can later detach the click listener from the same view.
   */
  private View view2131296524;

  @UiThread
  public UsedKnowActivity1_ViewBinding(UsedKnowActivity1 target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedKnowActivity1_ViewBinding(final UsedKnowActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the member in that error.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.cb_next = Utils.findRequiredViewAsType(source, R.id.cb_next, "field 'cb_next'", CheckBox.class);
    target.btn_load = Utils.findRequiredViewAsType(source, R.id.btn_load, "field 'btn_load'", Button.class);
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
    UsedKnowActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.cb_next = null;
    target.btn_load = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
