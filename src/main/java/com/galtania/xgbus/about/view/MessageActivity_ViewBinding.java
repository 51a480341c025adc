/*
 * Binds a MessageActivity to its views. Seven text views are stored into the activity's fields,
 * and five row containers get debouncing click listeners that all pass the clicked view to the
 * single onViewClicked, which switches on its id. The one-argument constructor uses the window's
 * decor view as the search root. unbind nulls the activity's fields, detaches every row listener
 * and releases the activity; it throws if called a second time.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * One field per clickable row, in binding order: back, tucao, error, system message and my
     * messages. Each is kept so unbind can detach its listener.
     */
    private View view80f;
    private View view6f1;
    private View view686;
    private View view783;
    private View view6e2;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // The content view must be set before this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws at once, and the quoted text names the
        // field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_1_content = Utils.findRequiredViewAsType(source, R.id.tv_1_content, "field 'tv_1_content'", TextView.class);
        target.tv_2_content = Utils.findRequiredViewAsType(source, R.id.tv_2_content, "field 'tv_2_content'", TextView.class);
        target.tv_3_content = Utils.findRequiredViewAsType(source, R.id.tv_3_content, "field 'tv_3_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view80f = view;
        // Debouncing drops a second click that arrives in quick succession, so a quick double tap
        // opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tucao, "method 'onViewClicked'");
        view6f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onViewClicked'");
        view686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
        view783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mymessage, "method 'onViewClicked'");
        view6e2 = view;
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
        MessageActivity target = this.target;
        // Nulling target first makes a second unbind fail here rather than on the already cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_1_content = null;
        target.tv_2_content = null;
        target.tv_3_content = null;

        // Removing the listeners means the rows no longer reach the activity through a click after
        // unbind.
        view80f.setOnClickListener(null);
        view80f = null;
        view6f1.setOnClickListener(null);
        view6f1 = null;
        view686.setOnClickListener(null);
        view686 = null;
        view783.setOnClickListener(null);
        view783 = null;
        view6e2.setOnClickListener(null);
        view6e2 = null;
    }
}
