/*
 * Wires the views and click handling of OrderUsedDetailsActivty. The constructor looks up each
 * required view under the source view, casts it and stores it in the activity's fields. Clicks on
 * the back row, the QR image and the bottom button go to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and detaching the three
 * listeners, and it may succeed only once.
 */
package com.galtania.xgbus.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

/**
 * Provides unbinding control for objects that {@link OrderUsedDetailsActivty} injects views into.
 */
public class OrderUsedDetailsActivty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OrderUsedDetailsActivty target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296524;
    private View view2131296458;
    private View view2131296837;

    @UiThread
    public OrderUsedDetailsActivty_ViewBinding(OrderUsedDetailsActivty target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderUsedDetailsActivty_ViewBinding(final OrderUsedDetailsActivty target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view is not the expected type; the
        // quoted text names the field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131296524 = view;
        // Repeated clicks arriving in quick succession are dropped by the debouncing listener
        // before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_code_two, "field 'ivCodeTwo' and method 'onViewClicked'");
        target.ivCodeTwo = Utils.castView(view, R.id.iv_code_two, "field 'ivCodeTwo'", ImageView.class);
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvOrderNumb = Utils.findRequiredViewAsType(source, R.id.tv_order_numb, "field 'tvOrderNumb'", TextView.class);
        target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
        target.tvBustype = Utils.findRequiredViewAsType(source, R.id.tv_bustype, "field 'tvBustype'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPayMeoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_meoney, "field 'tvPayMeoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131296837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderUsedDetailsActivty target = this.target;
        // A second call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.llBack = null;
        target.ivCodeTwo = null;
        target.tvOrderNumb = null;
        target.tvCartype = null;
        target.tvBustype = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvPayMeoney = null;
        target.tvStatus = null;
        target.tvOrderTime = null;
        target.tvCommit = null;
        target.ll_address = null;

        // Removing the listeners drops their references to the activity, since each one calls
        // target.onViewClicked.
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
    }
}
