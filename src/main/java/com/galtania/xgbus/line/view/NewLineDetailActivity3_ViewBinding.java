/*
 * Binds the line detail screen that uses a RecyclerView. Fifteen views go into the activity's
 * fields, and eleven views get debounced listeners that all call onViewClicked(View), which tells
 * them apart by the view passed in. iv_remind, iv_title_add and iv_error are both fields and click
 * sources, and the other eight click sources are kept only in this class. unbind nulls the fifteen
 * fields, then removes the eleven listeners, and it throws if called a second time.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

/**
 * Binds the line detail screen and routes its buttons to onViewClicked.
 */
public class NewLineDetailActivity3_ViewBinding implements Unbinder {
  private NewLineDetailActivity3 target;

  /**
   * These hold the eleven clicked views only so unbind can remove their listeners. Three of them
   * are the same objects as target.iv_remind, target.iv_title_add and target.iv_error.
   */
  private View ivRemindClick;
  private View ivTitleAddClick;
  private View ivErrorClick;
  private View tvTucaoClick;
  private View ivHuanchengClick;
  private View cbCollBtnClick;
  private View ivRefreshClick;
  private View ivChangeClick;
  private View llBackClick;
  private View tvPayClick;
  private View btScaneClick;

  @UiThread
  public NewLineDetailActivity3_ViewBinding(NewLineDetailActivity3 target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLineDetailActivity3_ViewBinding(final NewLineDetailActivity3 target, View source) {
    this.target = target;

    View view;
    target.tv_ootime = Utils.findRequiredViewAsType(source, R.id.tv_ootime, "field 'tv_ootime'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // rv must be a RecyclerView. The type check throws for any other widget under this id, and
    // binding stops there with the earlier fields already set.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // A single lookup serves both the field and the listener. The quoted text names both uses, so
    // an error for a missing id says what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'iv_remind' and method 'onViewClicked'");
    target.iv_remind = Utils.castView(view, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
    ivRemindClick = view;
    // The debounced listener drops a click that comes before the previous debounced click is
    // released on the main thread. A fast double tap on any of the eleven views therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'iv_title_add' and method 'onViewClicked'");
    target.iv_title_add = Utils.castView(view, R.id.iv_title_add, "field 'iv_title_add'", ImageView.class);
    ivTitleAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb and cb_coll are bound as fields only, and this class adds no listener to them.
    // cb_coll_btn, further down, is the view that gets one.
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RadioButton.class);
    target.cb_coll = Utils.findRequiredViewAsType(source, R.id.cb_coll, "field 'cb_coll'", CheckBox.class);
    target.llBusTime = Utils.findRequiredViewAsType(source, R.id.ll_bus_time, "field 'llBusTime'", LinearLayout.class);
    // Like iv_remind and iv_title_add, this view is stored both in target.iv_error and in
    // ivErrorClick.
    view = Utils.findRequiredView(source, R.id.iv_error, "field 'iv_error' and method 'onViewClicked'");
    target.iv_error = Utils.castView(view, R.id.iv_error, "field 'iv_error'", ImageView.class);
    ivErrorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From tv_tucao on, views are bound only for clicks, and onViewClicked still receives each one
    // as p0.
    view = Utils.findRequiredView(source, R.id.tv_tucao, "method 'onViewClicked'");
    tvTucaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huancheng, "method 'onViewClicked'");
    ivHuanchengClick = view;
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
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    ivChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClick = view;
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
    // bt_scane is the last required lookup. A missing id here throws after every earlier field and
    // listener is already in place.
    view = Utils.findRequiredView(source, R.id.bt_scane, "method 'onViewClicked'");
    btScaneClick = view;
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
    NewLineDetailActivity3 target = this.target;
    // A null target means unbind has already run, so the second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners, so once this returns the activity holds no
    // bound view through them.
    target.tv_ootime = null;
    target.titleText = null;
    target.rv = null;
    target.iv_remind = null;
    target.tvOrientation = null;
    target.tvPrice = null;
    target.tvFirst = null;
    target.tvEnd = null;
    target.tvCount = null;
    target.tvNotify = null;
    target.iv_title_add = null;
    target.rb = null;
    target.cb_coll = null;
    target.llBusTime = null;
    target.iv_error = null;

    // Each removed listener is an anonymous object holding the activity. Clearing it stops a view
    // that outlives the screen from keeping the activity reachable.
    ivRemindClick.setOnClickListener(null);
    ivRemindClick = null;
    ivTitleAddClick.setOnClickListener(null);
    ivTitleAddClick = null;
    ivErrorClick.setOnClickListener(null);
    ivErrorClick = null;
    tvTucaoClick.setOnClickListener(null);
    tvTucaoClick = null;
    ivHuanchengClick.setOnClickListener(null);
    ivHuanchengClick = null;
    cbCollBtnClick.setOnClickListener(null);
    cbCollBtnClick = null;
    ivRefreshClick.setOnClickListener(null);
    ivRefreshClick = null;
    ivChangeClick.setOnClickListener(null);
    ivChangeClick = null;
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    btScaneClick.setOnClickListener(null);
    btScaneClick = null;
  }
}
