/*
 * Finds NewLineFragment's views in the inflated layout, stores most of them in the fragment's
 * fields, and attaches a debouncing click listener to twelve views. All twelve listeners forward
 * to the single target.onViewClicked, which must tell the clicked views apart by their ids. Five
 * of the clicked views (message, near, weather, line and search) get no fragment field and are
 * held only by this binding. The constructor must run on the UI thread once the layout exists.
 * unbind() reverses the work once: it nulls the fragment's view fields and removes every listener.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.galtania.xgbus.R;

/**
 * Binds NewLineFragment's header, search bars and lists, and routes the header clicks to
 * onViewClicked. The last click id is the number the fragment writes in its @OnClick.
 */
public class NewLineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, which is how a second unbind is detected
   * and rejected.
   */
  private NewLineFragment target;

  /**
   * Each view that received a click listener is kept here so unbind() can detach it; unbind()
   * dereferences all twelve without checks, so each must be set by the constructor.
   */
  private View ivDeleteClick;
  private View ivDelete1Click;
  private View rlLineClick;
  private View rlMessageClick;
  private View rlNearClick;
  private View rlCollectionClick;
  private View ivCollectionClick;
  private View ivMessageClick;
  private View ivNearClick;
  private View llWeatherClick;
  private View ivLineClick;
  private View view2131296568;

  @UiThread
  public NewLineFragment_ViewBinding(final NewLineFragment target, View source) {
    this.target = target;

    // Scratch reference for click-bound views: each is found once, then both cast into its field
    // and given a listener, so the field and the listener share one instance.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only feeds that error message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.et_small = Utils.findRequiredViewAsType(source, R.id.et_small, "field 'et_small'", EditText.class);
    // Found untyped first so the same view can be cast for the fragment field and also stored in
    // ivDeleteClick for later detaching.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteClick = view;
    // ButterKnife's debouncing listener drops further clicks, on this or any other debounced view,
    // until the main thread runs the re-enable message posted by the accepted click, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked receives the actual source rather than a
        // per-view callback.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'iv_delete1' and method 'onViewClicked'");
    target.iv_delete1 = Utils.castView(view, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
    ivDelete1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field only: iv_query gets no listener here, so its clicks are not routed to onViewClicked.
    target.iv_query = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'iv_query'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_line, "field 'rl_line' and method 'onViewClicked'");
    target.rl_line = Utils.castView(view, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
    rlLineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rl_message' and method 'onViewClicked'");
    target.rl_message = Utils.castView(view, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    rlMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_near, "field 'rl_near' and method 'onViewClicked'");
    target.rl_near = Utils.castView(view, R.id.rl_near, "field 'rl_near'", RelativeLayout.class);
    rlNearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onViewClicked'");
    target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
    rlCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the flipper the views are plain fields with no listeners, except iv_collection
    // below.
    target.iv_collectionortravel = Utils.findRequiredViewAsType(source, R.id.iv_collectionortravel, "field 'iv_collectionortravel'", ImageView.class);
    target.tv_collectionortravel = Utils.findRequiredViewAsType(source, R.id.tv_collectionortravel, "field 'tv_collectionortravel'", TextView.class);
    target.tv_small = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tv_small'", TextView.class);
    target.tv_big = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tv_big'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
    target.abl_bar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'abl_bar'", AppBarLayout.class);
    target.title_big = Utils.findRequiredViewAsType(source, R.id.title_big, "field 'title_big'", LinearLayout.class);
    // findRequiredView returns an untyped View, so these fields hold whatever class the layout
    // inflates, with no class check.
    target.include_toolbar_search = Utils.findRequiredView(source, R.id.include_toolbar_search, "field 'include_toolbar_search'");
    target.include_toolbar_small = Utils.findRequiredView(source, R.id.include_toolbar_small, "field 'include_toolbar_small'");
    target.v_title_big_mask = Utils.findRequiredView(source, R.id.v_title_big_mask, "field 'v_title_big_mask'");
    target.v_toolbar_search_mask = Utils.findRequiredView(source, R.id.v_toolbar_search_mask, "field 'v_toolbar_search_mask'");
    target.v_toolbar_small_mask = Utils.findRequiredView(source, R.id.v_toolbar_small_mask, "field 'v_toolbar_small_mask'");
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'onViewClicked'");
    target.iv_collection = Utils.castView(view, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    ivCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    // Click-only views start here: the fragment has no field for them, so the error text names
    // just the method, and this binding's field is the only reference kept for detaching.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_near, "method 'onViewClicked'");
    ivNearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weather, "method 'onViewClicked'");
    llWeatherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line, "method 'onViewClicked'");
    ivLineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_search view is stored under this numeric-style name; unbind() clears its listener
    // like the others.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131296568 = view;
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
    NewLineFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // Drops the fragment's references to the views; fragment code that reads these fields after
    // unbind gets null.
    target.mSrl = null;
    target.mRv = null;
    target.etNum = null;
    target.et_small = null;
    target.iv_delete = null;
    target.iv_delete1 = null;
    target.iv_query = null;
    target.rl_line = null;
    target.rl_message = null;
    target.rl_near = null;
    target.rl_collection = null;
    target.iv_collectionortravel = null;
    target.tv_collectionortravel = null;
    target.tv_small = null;
    target.tv_big = null;
    target.marqueeView = null;
    target.rv_list2 = null;
    target.abl_bar = null;
    target.title_big = null;
    target.include_toolbar_search = null;
    target.include_toolbar_small = null;
    target.v_title_big_mask = null;
    target.v_toolbar_search_mask = null;
    target.v_toolbar_small_mask = null;
    target.iv_collection = null;
    target.filpper = null;

    // Each listener is removed before its reference is dropped, so the old views no longer hold a
    // listener that captures the fragment.
    ivDeleteClick.setOnClickListener(null);
    ivDeleteClick = null;
    ivDelete1Click.setOnClickListener(null);
    ivDelete1Click = null;
    rlLineClick.setOnClickListener(null);
    rlLineClick = null;
    rlMessageClick.setOnClickListener(null);
    rlMessageClick = null;
    rlNearClick.setOnClickListener(null);
    rlNearClick = null;
    rlCollectionClick.setOnClickListener(null);
    rlCollectionClick = null;
    ivCollectionClick.setOnClickListener(null);
    ivCollectionClick = null;
    ivMessageClick.setOnClickListener(null);
    ivMessageClick = null;
    ivNearClick.setOnClickListener(null);
    ivNearClick = null;
    llWeatherClick.setOnClickListener(null);
    llWeatherClick = null;
    ivLineClick.setOnClickListener(null);
    ivLineClick = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
