/*
 * Connects SelectStationActivity to its layout. The constructor finds the title, line number,
 * station range and list views, then sends clicks on the back row and the reverse icon to the same
 * onViewClicked. unbind clears the fields and removes both listeners, and a second call throws.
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

public class SelectStationActivity_ViewBinding implements Unbinder {
  private SelectStationActivity target;

  /**
   * Back row and reverse icon are each kept so unbind can detach their listeners.
   */
  private View view2131296524;

  private View view2131296484;

  @UiThread
  public SelectStationActivity_ViewBinding(SelectStationActivity target) {
    // Searches the whole window content for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStationActivity_ViewBinding(final SelectStationActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvLineNo = Utils.findRequiredViewAsType(source, R.id.tv_lineNo, "field 'tvLineNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Both click targets share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse, "method 'onViewClicked'");
    view2131296484 = view;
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
    SelectStationActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvLineNo = null;
    target.tvName = null;
    target.listView = null;

    // Removing the listeners breaks the link from the views back to the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
