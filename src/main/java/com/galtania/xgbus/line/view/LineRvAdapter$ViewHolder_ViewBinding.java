/*
 * Fills nine view fields of a LineRvAdapter.ViewHolder from its item view by id. Each lookup is
 * required, so a missing id fails at once with a message naming the field. No listeners are
 * attached here, so unbinding only nulls the same nine fields. unbind works once; calling it again
 * throws IllegalStateException.
 */
package com.galtania.xgbus.line.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class LineRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LineRvAdapter$ViewHolder_ViewBinding(LineRvAdapter.ViewHolder target, View source) {
        // Kept so unbind can reach the holder; a null value marks the bindings as already
        // released.
        this.target = target;

        target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
        target.ivNextbus = Utils.findRequiredViewAsType(source, R.id.iv_nextbus, "field 'ivNextbus'", ImageView.class);
        target.iv_tag_bus = Utils.findRequiredViewAsType(source, R.id.iv_tag_bus, "field 'iv_tag_bus'", ImageView.class);
        target.iv_position = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'iv_position'", ImageView.class);
        // Bound as a plain View with no cast, since the left field is declared as View.
        target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local and the field is cleared first, so a repeated call fails
        // at the null check.
        LineRvAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBus = null;
        target.ivNextbus = null;
        target.iv_tag_bus = null;
        target.iv_position = null;
        target.left = null;
        target.ivTag = null;
        target.llRight = null;
        target.tvStation = null;
        target.tv_distance = null;
    }

    private LineRvAdapter.ViewHolder target;
}
