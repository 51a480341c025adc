/*
 * Finds the title_bg RelativeLayout in a StationActivity's view tree and stores it on the
 * activity. unbind nulls that field again and may be called only once.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class StationActivity_ViewBinding implements Unbinder {
    private StationActivity target;

    @UiThread
    public StationActivity_ViewBinding(StationActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationActivity_ViewBinding(StationActivity target, View source) {
        this.target = target;

        target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the field
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bg = null;

    }
}
