/*
 * Binds seven view fields of the line-list activity and its back-area click from a root view,
 * which defaults to the window's decor view. Each lookup is required, so a layout missing any of
 * these ids fails at bind time with an exception naming the field. unbind nulls the fields and
 * detaches the click listener. It can run once; a second call throws.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NewLineListActivity_ViewBinding implements Unbinder {
    private NewLineListActivity target;

    /**
     * The back area has no field on the activity, so this reference is the only way for unbind to
     * reach it.
     */
    private View llBackView;

    @UiThread
    public NewLineListActivity_ViewBinding(NewLineListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewLineListActivity_ViewBinding(final NewLineListActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
        target.tvStart11 = Utils.findRequiredViewAsType(source, R.id.tv_start11, "field 'tvStart11'", TextView.class);
        target.tvEnd11 = Utils.findRequiredViewAsType(source, R.id.tv_end11, "field 'tvEnd11'", TextView.class);
        target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
        target.iv_imge = Utils.findRequiredViewAsType(source, R.id.iv_imge, "field 'iv_imge'", ImageView.class);
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The listener captures the final target parameter, not this.target, so it would keep
        // calling the activity after unbind; removing the listener in unbind stops that.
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
        // Copying to a local before clearing the field lets the lines below still reach the
        // activity, while this.target becomes null to mark the binding as spent.
        NewLineListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.listView = null;
        target.ll_notify = null;
        target.tvStart11 = null;
        target.tvEnd11 = null;
        target.llStep = null;
        target.iv_imge = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
