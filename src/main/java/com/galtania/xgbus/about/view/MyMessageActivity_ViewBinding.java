/*
 * Binds a MyMessageActivity to its title, pull-to-refresh list and empty-state image, and sends
 * debounced clicks on the back row to onViewClicked. The one-argument constructor searches the
 * window's decor view, so the layout must be set first. unbind nulls the three fields, removes the
 * back-row listener and releases the activity; a second call throws IllegalStateException.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    /**
     * Held only so unbind can detach the listener from the back row.
     */
    private View view80f;

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The lookup checks the class, so the view at this id must be a PullToRefreshListView or
        // binding throws.
        target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listView, "field 'listView'", PullToRefreshListView.class);
        target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view80f = view;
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
        MyMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.listView = null;
        target.iv_imge = null;

        view80f.setOnClickListener(null);
        view80f = null;
    }
}
