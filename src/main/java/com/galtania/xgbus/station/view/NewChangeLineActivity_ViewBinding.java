/*
 * Binds the change-line activity's pager, image container and title from a root view, and sends
 * taps on the back area to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the bound fields and detaches the listener, and
 * it works only once.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NewChangeLineActivity_ViewBinding implements Unbinder {
    private NewChangeLineActivity target;

    /**
     * Held only so that unbind can remove the listener set on the back area, which has no field on
     * the activity.
     */
    private View llBackView;

    @UiThread
    public NewChangeLineActivity_ViewBinding(NewChangeLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewChangeLineActivity_ViewBinding(final NewChangeLineActivity target, View source) {
        // Storing the target marks the binding as live; unbind checks it for null to reject a
        // second call.
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
        target.llIvContent = Utils.findRequiredViewAsType(source, R.id.ll_iv_content, "field 'llIvContent'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewChangeLineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.llIvContent = null;
        target.titleText = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
