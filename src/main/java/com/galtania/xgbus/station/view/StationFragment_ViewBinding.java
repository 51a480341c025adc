/*
 * Connects a StationFragment to the views of its layout. The constructor finds each required view
 * in source by resource id, casts it where the fragment keeps a typed field, and stores it in that
 * field. Eight of the views also get a click listener that forwards to the fragment's single
 * onViewClicked handler, which has to tell them apart by the View it receives. The binding keeps
 * its own references to those eight views so that unbind can detach the listeners, and it is built
 * on the UI thread.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class StationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  private StationFragment target;

  /**
   * These references exist so unbind can remove the listeners. The direction view is reachable
   * only through its reference here, because the fragment has no field for it.
   */
  private View tvCurrentView;
  private View tvDestinationView;
  private View tvDeleteNotifyView;
  private View btnView;
  private View llBackView;
  private View llMapSelectedView;
  private View llCurrentPositionView;
  private View directionView;

  @UiThread
  public StationFragment_ViewBinding(final StationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that message. A layout change that drops this id therefore fails
    // here, at construction.
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'etCurrent' and method 'onViewClicked'");
    target.etCurrent = Utils.castView(view, R.id.tv_current, "field 'etCurrent'", EditText.class);
    tvCurrentView = view;
    // DebouncingOnClickListener ignores clicks on any view that uses it until a posted re-enable
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'etDestination' and method 'onViewClicked'");
    target.etDestination = Utils.castView(view, R.id.tv_destination, "field 'etDestination'", EditText.class);
    tvDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together. Views bound this way get no
    // listener and no local reference.
    target.listViewNotify = Utils.findRequiredViewAsType(source, R.id.listView_notify, "field 'listViewNotify'", ListView.class);
    target.listViewNotify1 = Utils.findRequiredViewAsType(source, R.id.listView_notify1, "field 'listViewNotify1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_notify, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete_notify, "field 'tv_delete'", TextView.class);
    tvDeleteNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_map_selected, "field 'llMapSelected' and method 'onViewClicked'");
    target.llMapSelected = Utils.castView(view, R.id.ll_map_selected, "field 'llMapSelected'", LinearLayout.class);
    llMapSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_position, "field 'llCurrentPosition' and method 'onViewClicked'");
    target.llCurrentPosition = Utils.castView(view, R.id.ll_current_position, "field 'llCurrentPosition'", LinearLayout.class);
    llCurrentPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llDestination = Utils.findRequiredViewAsType(source, R.id.ll_destination, "field 'llDestination'", LinearLayout.class);
    // This view is bound only for its clicks, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.direction, "method 'onViewClicked'");
    directionView = view;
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
    // Clearing this.target before anything else makes a second unbind throw instead of working on
    // a fragment already released.
    StationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's bound fields read as null, so the fragment's code must not
    // use them once unbind has run.
    target.etCurrent = null;
    target.etDestination = null;
    target.listViewNotify = null;
    target.listViewNotify1 = null;
    target.tv_delete = null;
    target.btn = null;
    target.tv_notify = null;
    target.llBack = null;
    target.titleText = null;
    target.llMapSelected = null;
    target.llCurrentPosition = null;
    target.viewLine = null;
    target.tvResult = null;
    target.llDestination = null;

    // Each listener captures the fragment, so removing them keeps the views from holding the
    // fragment after unbind.
    tvCurrentView.setOnClickListener(null);
    tvCurrentView = null;
    tvDestinationView.setOnClickListener(null);
    tvDestinationView = null;
    tvDeleteNotifyView.setOnClickListener(null);
    tvDeleteNotifyView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMapSelectedView.setOnClickListener(null);
    llMapSelectedView = null;
    llCurrentPositionView.setOnClickListener(null);
    llCurrentPositionView = null;
    directionView.setOnClickListener(null);
    directionView = null;
  }
}
