/*
 * Binds LineErrorActivity's title, action text, message and phone inputs, counter and seven reason
 * CheckBoxes into its fields. It routes both the action text and the back row to
 * onViewClicked(View), which tells them apart by id. The CheckBox clicks are not wired here; the
 * activity sets those listeners itself in init, and unbind clears every field and both listeners.
 */
package com.galtania.xgbus.error.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineErrorActivity_ViewBinding implements Unbinder {
  private LineErrorActivity target;

  private View view2131296497;

  private View view2131296524;

  @UiThread
  public LineErrorActivity_ViewBinding(LineErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineErrorActivity_ViewBinding(final LineErrorActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // iv_title_change is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept in view2131296497 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_change, "field 'ivTitleChange' and method 'onViewClicked'");
    target.ivTitleChange = Utils.castView(view, R.id.iv_title_change, "field 'ivTitleChange'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbLineChange = Utils.findRequiredViewAsType(source, R.id.cb_line_change, "field 'cbLineChange'", CheckBox.class);
    target.cbLineStop = Utils.findRequiredViewAsType(source, R.id.cb_line_stop, "field 'cbLineStop'", CheckBox.class);
    target.cbStationChange = Utils.findRequiredViewAsType(source, R.id.cb_station_change, "field 'cbStationChange'", CheckBox.class);
    target.cbStationMore = Utils.findRequiredViewAsType(source, R.id.cb_station_more, "field 'cbStationMore'", CheckBox.class);
    target.cbStationLost = Utils.findRequiredViewAsType(source, R.id.cb_station_lost, "field 'cbStationLost'", CheckBox.class);
    target.cbWrongTime = Utils.findRequiredViewAsType(source, R.id.cb_wrong_time, "field 'cbWrongTime'", CheckBox.class);
    target.cbWrongPrice = Utils.findRequiredViewAsType(source, R.id.cb_wrong_price, "field 'cbWrongPrice'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The back row has no field; view2131296524 only keeps it so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0 so the shared handler can match R.id.ll_back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineErrorActivity target = this.target;
    // Throws on a second unbind; otherwise target is cleared first so this binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, any activity code that touches one of these views after unbind fails
    // with a NullPointerException.
    target.titleText = null;
    target.ivTitleChange = null;
    target.etMsg = null;
    target.tvCount = null;
    target.cbLineChange = null;
    target.cbLineStop = null;
    target.cbStationChange = null;
    target.cbStationMore = null;
    target.cbStationLost = null;
    target.cbWrongTime = null;
    target.cbWrongPrice = null;
    target.etPhone = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
