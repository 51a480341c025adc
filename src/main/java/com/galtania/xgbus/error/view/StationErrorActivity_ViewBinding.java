/*
 * Binds the fields of the station report form in StationErrorActivity, which LouCheErrorActivity
 * and its subclasses read and write, and sends clicks on the title action, the station row, the
 * time row and the back row to onViewClicked with the clicked view. The activity tells the four
 * apart by view id, so one handler serves all of them. unbind nulls every field and removes all
 * four listeners, and may be called once.
 */
package com.galtania.xgbus.error.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class StationErrorActivity_ViewBinding implements Unbinder {
  private StationErrorActivity target;

  /**
   * Each of the four view fields keeps a clickable view so unbind can detach its listener; each is
   * set right after its view is found.
   */
  private View view2131296497;

  private View view2131296560;

  private View view2131296566;

  private View view2131296524;

  @UiThread
  public StationErrorActivity_ViewBinding(StationErrorActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationErrorActivity_ViewBinding(final StationErrorActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView fails if the id is absent; castView then checks that the same view is a
    // TextView before storing it in ivTitleChange.
    view = Utils.findRequiredView(source, R.id.iv_title_change, "field 'ivTitleChange' and method 'onViewClicked'");
    target.ivTitleChange = Utils.castView(view, R.id.iv_title_change, "field 'ivTitleChange'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can branch on its id, as LouCheErrorActivity
        // does for iv_title_change.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_station, "field 'llStation' and method 'onViewClicked'");
    target.llStation = Utils.castView(view, R.id.ll_station, "field 'llStation'", LinearLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener: the two labels, the station and time text, the description,
    // its counter and the phone field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_stationName, "field 'tvStationName'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // llTime is both a field, which MarkerErrorActivity hides, and a click target, whose clicks
    // MarkerErrorActivity drops.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back gets no field; only its view is kept, for unbind.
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
    StationErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before touching the views.
    this.target = null;

    target.titleText = null;
    target.ivTitleChange = null;
    target.llStation = null;
    target.tv1 = null;
    target.tvStationName = null;
    target.tv2 = null;
    target.tv_time = null;
    target.etMsg = null;
    target.tvCount = null;
    target.etPhone = null;
    target.llTime = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
