/*
 * Connects NewChangeLineActivity2 to its layout. The constructor looks up the pager, the indicator
 * container and the title text by id, stores them in the activity's fields, and routes clicks on
 * ll_back to onViewClicked. unbind clears those fields and the click listener; a second call
 * throws IllegalStateException.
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

public class NewChangeLineActivity2_ViewBinding implements Unbinder {
    private NewChangeLineActivity2 target;
    private View view2131296524;

    @UiThread
    public NewChangeLineActivity2_ViewBinding(NewChangeLineActivity2 target) {
        // The one-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewChangeLineActivity2_ViewBinding(final NewChangeLineActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view is not of the
        // given type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
        target.llIvContent = Utils.findRequiredViewAsType(source, R.id.ll_iv_content, "field 'llIvContent'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131296524 = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one.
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
        NewChangeLineActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call fail the check above.
        this.target = null;

        target.viewpager = null;
        target.llIvContent = null;
        target.titleText = null;

        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }
}
