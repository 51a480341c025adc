/*
 * Connects ServiceTicketsActivity to its layout. The constructor looks up the title and image
 * views and stores them in the activity's fields, and it gives ll_back a debouncing click listener
 * that forwards to onViewClicked. unbind undoes every step: it clears the fields, removes the
 * listener and drops the activity reference, so it can succeed only once.
 */
package com.galtania.xgbus.tourism.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class ServiceTicketsActivity_ViewBinding implements Unbinder {
    @UiThread
    public ServiceTicketsActivity_ViewBinding(ServiceTicketsActivity target) {
        // The search starts at the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceTicketsActivity_ViewBinding(final ServiceTicketsActivity target, View source) {
        this.target = target;

        View view;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The view is kept only so that unbind can detach its listener later.
        view2131296524 = view;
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
        ServiceTicketsActivity target = this.target;
        // The first unbind sets target to null, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.iv = null;

        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }

    private ServiceTicketsActivity target;

    private View view2131296524;
}
