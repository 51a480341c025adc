/*
 * Assigns LineListActivity's six @BindView fields from the layout and hooks the back button to
 * onViewClicked, then clears them all in unbind. The one-argument constructor uses the activity
 * window's decor view as the search root. Any id missing from the layout, or bound to the wrong
 * view type, throws during construction with the field's name in the message.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineListActivity_ViewBinding implements Unbinder {
  private LineListActivity target;

  private View view2131296524;

  @UiThread
  public LineListActivity_ViewBinding(LineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineListActivity_ViewBinding(final LineListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
    target.tvStart11 = Utils.findRequiredViewAsType(source, R.id.tv_start11, "field 'tvStart11'", TextView.class);
    target.tvEnd11 = Utils.findRequiredViewAsType(source, R.id.tv_end11, "field 'tvEnd11'", TextView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    // The debouncing listener ignores a repeat click until the first one has been processed, so a
    // double tap calls finish only once.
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
    LineListActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so the activity no longer points at its views.
    target.titleText = null;
    target.listView = null;
    target.ll_notify = null;
    target.tvStart11 = null;
    target.tvEnd11 = null;
    target.llStep = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // target.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
