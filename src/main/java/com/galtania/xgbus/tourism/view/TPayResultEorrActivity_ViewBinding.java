/*
 * Connects TPayResultEorrActivity to its layout. The title, the four detail text views and the
 * commit button are looked up and assigned to the activity. btn_commit and ll_back each get a
 * debouncing listener that passes the tapped view to onViewClicked, where the view id selects the
 * branch. unbind detaches both listeners, nulls every bound field and clears target, so it can
 * succeed only once.
 */
package com.galtania.xgbus.tourism.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class TPayResultEorrActivity_ViewBinding implements Unbinder {
    @UiThread
    public TPayResultEorrActivity_ViewBinding(TPayResultEorrActivity target) {
        // Binds against the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TPayResultEorrActivity_ViewBinding(final TPayResultEorrActivity target, View source) {
        this.target = target;

        View view;
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.tv_pay_meoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_meoney, "field 'tv_pay_meoney'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_order_numb = Utils.findRequiredViewAsType(source, R.id.tv_order_numb, "field 'tv_order_numb'", TextView.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        // The commit button is both a field and a click target, so it is found once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        // The reference is kept only so that unbind can clear this listener.
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back has no activity field, so it is only found and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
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
        TPayResultEorrActivity target = this.target;
        // target is cleared below, so a repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.tv_pay_meoney = null;
        target.tv_pay_time = null;
        target.tv_order_numb = null;
        target.tv_goods = null;
        target.btn_commit = null;

        // Both listeners are removed before their references are dropped, so these views no longer
        // call into the activity.
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }

    private TPayResultEorrActivity target;

    private View view2131296327;

    private View view2131296524;
}
