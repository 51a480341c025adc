/*
 * Binds ErrorClassifyActivity's title text and six clickable rows from the layout. The back row
 * calls the no-argument onViewClicked, and the five category rows call onViewClicked(View) with
 * the clicked view, whose id picks the screen. Each View is kept in its own field so unbind can
 * detach the listeners and drop the references.
 */
package com.galtania.xgbus.error.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class ErrorClassifyActivity_ViewBinding implements Unbinder {
  private ErrorClassifyActivity target;

  /**
   * These view fields hold the bound rows only for unbind; nothing else reads them.
   */
  private View view2131296524;

  private View view2131296701;

  private View view2131296715;

  private View view2131296714;

  private View view2131296712;

  private View view2131296700;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set in the
   * activity when this runs.
   */
  @UiThread
  public ErrorClassifyActivity_ViewBinding(ErrorClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorClassifyActivity_ViewBinding(final ErrorClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Unlike the back row, the category rows pass p0 on, since onViewClicked(View) switches on its
    // id.
    view = Utils.findRequiredView(source, R.id.rl_line, "method 'onViewClicked'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lou, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youling, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_station, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws; each pair of lines detaches one view's listener and drops the
   * reference to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrorClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
  }
}
