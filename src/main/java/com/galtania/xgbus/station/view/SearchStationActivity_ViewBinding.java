/*
 * Looks up a SearchStationActivity's text field and station list, wires its click handlers, and
 * later clears them again. The constructor stores the EditText and ListView on the activity. It
 * then gives four views a debouncing click listener, and every one of these calls the activity's
 * onViewClicked with the clicked view. Each of those views is kept in a field so that unbind can
 * detach its listener. unbind is meant to run once per binding, and a second call throws.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
    private SearchStationActivity target;

    private View view2131296322;
    private View view2131296879;
    private View view2131296924;
    private View view2131296881;

    @UiThread
    public SearchStationActivity_ViewBinding(SearchStationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStationActivity_ViewBinding(final SearchStationActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the id is absent or the view is not an EditText. The string
        // only names the field in that error message.
        target.etLine = Utils.findRequiredViewAsType(source, R.id.et_line, "field 'etLine'", EditText.class);
        target.listView_station = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView_station'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131296322 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners share this one handler, so it has to tell the buttons apart
                // by the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_station, "method 'onViewClicked'");
        view2131296924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
        view2131296881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStationActivity target = this.target;
        // Clearing target before anything else means a repeated unbind stops here instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLine = null;
        target.listView_station = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;

    }
}
