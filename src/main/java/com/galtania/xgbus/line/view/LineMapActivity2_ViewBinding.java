/*
 * Binds LineMapActivity2's views. It looks up the map view and the back button under the decor
 * view, stores them in the activity's fields, and routes back-button clicks through a debouncing
 * listener to onViewClicked. unbind releases both fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galtania.xgbus.R;

public class LineMapActivity2_ViewBinding implements Unbinder {
    @UiThread
    public LineMapActivity2_ViewBinding(LineMapActivity2 target) {
        // Without an explicit root, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineMapActivity2_ViewBinding(LineMapActivity2 target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        View view;
        // A missing view fails at once, with a message naming both the field and the click method
        // that need it.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view2131296694 = view;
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
        LineMapActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.rlBack = null;

        view2131296694.setOnClickListener(null);
        view2131296694 = null;
    }

    private LineMapActivity2 target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view2131296694;
}
