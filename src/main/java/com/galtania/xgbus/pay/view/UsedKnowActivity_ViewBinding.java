/*
 * Connects UsedKnowActivity to its layout: it finds title_text, cb_next and btn_load, and sends
 * clicks from both btn_load and ll_back to the same onViewClicked, so that method has to tell them
 * apart by id; unbind clears fields and listeners once.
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

public class UsedKnowActivity_ViewBinding implements Unbinder {
  private UsedKnowActivity target;

  private View view2131296333;

  private View view2131296524;

  @UiThread
  public UsedKnowActivity_ViewBinding(UsedKnowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedKnowActivity_ViewBinding(final UsedKnowActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.cb_next = Utils.findRequiredViewAsType(source, R.id.cb_next, "field 'cb_next'", CheckBox.class);
    // btn_load is found once as a plain View so the same reference both fills the field, after
    // castView checks it is a Button, and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_load, "field 'btn_load' and method 'onViewClicked'");
    target.btn_load = Utils.castView(view, R.id.btn_load, "field 'btn_load'", Button.class);
    view2131296333 = view;
    // ButterKnife's debouncing listener ignores taps made before the previous tap's handling has
    // finished on the main thread, then passes the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    UsedKnowActivity target = this.target;
    // Clearing target first makes a second call fail with this message rather than on the view
    // fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.cb_next = null;
    target.btn_load = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
