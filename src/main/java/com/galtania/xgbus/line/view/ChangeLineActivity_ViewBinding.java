/*
 * Six views are looked up into the activity's fields, and iv_back is wired to its no-argument
 * handler. Every lookup is required, so a missing id or a wrong widget type throws
 * IllegalStateException during binding. unbind clears the fields and the back listener once and
 * throws if it is called again.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

/**
 * Binds the station's line list screen; iv_back runs onViewClicked.
 */
public class ChangeLineActivity_ViewBinding implements Unbinder {
  private ChangeLineActivity target;

  /**
   * This is the only reference to iv_back, which has no activity field. unbind needs it to remove
   * the listener.
   */
  private View ivBackClick;

  @UiThread
  public ChangeLineActivity_ViewBinding(ChangeLineActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLineActivity_ViewBinding(final ChangeLineActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.cb_coll = Utils.findRequiredViewAsType(source, R.id.cb_coll, "field 'cb_coll'", CheckBox.class);
    target.llStationConllect = Utils.findRequiredViewAsType(source, R.id.ll_station_collect, "field 'llStationConllect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLineActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvCount = null;
    target.tvName = null;
    target.titleText = null;
    target.cb_coll = null;
    target.llStationConllect = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
