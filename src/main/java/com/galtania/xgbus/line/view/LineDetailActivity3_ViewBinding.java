/*
 * Binds the line detail screen with ButterKnife's Utils. Twelve views go into the activity's
 * fields, and ten views get debounced listeners that all call onViewClicked(View), which tells
 * them apart by the view passed in. iv_remind is both a field and a click source, while the other
 * nine click sources are kept only in this class. unbind nulls the twelve fields, then removes the
 * ten listeners, and it may run only once.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.weight.HorizontalListView;
import com.galtania.xgbus.R;

/**
 * Binds the old line detail screen and routes its buttons to onViewClicked.
 */
public class LineDetailActivity3_ViewBinding implements Unbinder {
  private LineDetailActivity3 target;

  /**
   * These hold the ten clicked views so unbind can remove their listeners. ivRemindClick is the
   * same object as target.iv_remind.
   */
  private View ivRemindClick;
  private View llBackClick;
  private View ivErrorClick;
  private View ivChangeClick;
  private View mapClick;
  private View tvTucaoClick;
  private View tvPayClick;
  private View tvHuanchengClick;
  private View cbCollBtnClick;
  private View ivRefreshClick;

  @UiThread
  public LineDetailActivity3_ViewBinding(LineDetailActivity3 target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineDetailActivity3_ViewBinding(final LineDetailActivity3 target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // listView must be a HorizontalListView. Any other widget type under this id fails the type
    // check and throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", HorizontalListView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // cb_coll is bound only as a field, and this class adds no listener to it. Clicks are wired on
    // the separate cb_coll_btn view.
    target.cb_coll = Utils.findRequiredViewAsType(source, R.id.cb_coll, "field 'cb_coll'", CheckBox.class);
    target.llBusTime = Utils.findRequiredViewAsType(source, R.id.ll_bus_time, "field 'llBusTime'", LinearLayout.class);
    // A single lookup serves both the field and the listener. The quoted text names both uses, so
    // an error for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'iv_remind' and method 'onViewClicked'");
    target.iv_remind = Utils.castView(view, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
    ivRemindClick = view;
    // The debounced listener drops a click that comes before the previous debounced click is
    // released on the main thread. A quick double tap on any of these ten views therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.tv_ootime = Utils.findRequiredViewAsType(source, R.id.tv_ootime, "field 'tv_ootime'", TextView.class);
    // ll_back and every view after it are bound only for clicks, so nothing is assigned on the
    // target for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_error, "method 'onViewClicked'");
    ivErrorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    ivChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "method 'onViewClicked'");
    mapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tucao, "method 'onViewClicked'");
    tvTucaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huancheng, "method 'onViewClicked'");
    tvHuanchengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_coll_btn, "method 'onViewClicked'");
    cbCollBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshClick = view;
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
    LineDetailActivity3 target = this.target;
    // A null target means the bindings are already cleared, so a second call throws before
    // touching the nulled click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the activity no longer holds any bound view through its fields.
    target.titleText = null;
    target.listView = null;
    target.tvOrientation = null;
    target.tvPrice = null;
    target.tvFirst = null;
    target.tvEnd = null;
    target.tvCount = null;
    target.cb_coll = null;
    target.llBusTime = null;
    target.iv_remind = null;
    target.tvNotify = null;
    target.tv_ootime = null;

    // Each listener is an anonymous object that holds the activity. Removing it stops a view that
    // outlives the screen from keeping the activity alive.
    ivRemindClick.setOnClickListener(null);
    ivRemindClick = null;
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    ivErrorClick.setOnClickListener(null);
    ivErrorClick = null;
    ivChangeClick.setOnClickListener(null);
    ivChangeClick = null;
    mapClick.setOnClickListener(null);
    mapClick = null;
    tvTucaoClick.setOnClickListener(null);
    tvTucaoClick = null;
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    tvHuanchengClick.setOnClickListener(null);
    tvHuanchengClick = null;
    cbCollBtnClick.setOnClickListener(null);
    cbCollBtnClick = null;
    ivRefreshClick.setOnClickListener(null);
    ivRefreshClick = null;
  }
}
