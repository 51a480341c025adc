/*
 * Connects an AboutFragment to its inflated view. The constructor finds each required view by id
 * and stores it in the fragment's fields. It routes clicks on the two row containers to the
 * fragment's onViewClicked, passing the clicked view. unbind undoes all of this and can run once;
 * a second call throws because target is already null.
 */
package com.galtania.xgbus.about.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.XCRoundImageView;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    /**
     * Each clicked view is kept here only so unbind can remove its listener; the fragment itself
     * holds no reference to these rows.
     */
    private View view80f;
    private View view669;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another class, and the quoted
        // text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivIcon'", XCRoundImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tv_card_meony = Utils.findRequiredViewAsType(source, R.id.tv_card_meony, "field 'tv_card_meony'", TextView.class);
        target.gv_other = Utils.findRequiredViewAsType(source, R.id.gv_other, "field 'gv_other'", GridView.class);
        target.gv_account = Utils.findRequiredViewAsType(source, R.id.gv_account, "field 'gv_account'", GridView.class);
        view = Utils.findRequiredView(source, R.id.ll_myself, "method 'onViewClicked'");
        view80f = view;
        // The debouncing listener drops a second click that comes in quick succession. The clicked
        // view is passed on so onViewClicked can tell the two rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ridecode, "method 'onViewClicked'");
        view669 = view;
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
        AboutFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here, not on the
        // already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvLogin = null;
        target.tv_card_meony = null;
        target.gv_other = null;
        target.gv_account = null;

        view80f.setOnClickListener(null);
        view80f = null;
        view669.setOnClickListener(null);
        view669 = null;
    }
}
