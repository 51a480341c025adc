/*
 * Connects TourismFragment to its layout. The constructor looks up each view by id, stores typed
 * references in the fragment's fields, and gives nine views debounced click listeners that all
 * forward to onViewClicked. Views that only need a listener are kept in private fields here so
 * that unbind can detach them. unbind works once: it nulls the fragment's view fields and every
 * listener, and any later call throws IllegalStateException.
 */
package com.galtania.xgbus.tourism.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;
import com.youth.banner.Banner;

public class TourismFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null in unbind, and that null is how a second unbind is
     * detected.
     */
    private TourismFragment target;

    /**
     * Every clickable view is kept here, including the two introduce buttons the fragment also
     * holds, so unbind can clear listeners after it has already nulled the fragment's fields.
     */
    private View viewBtnIntroduce;
    private View viewBtnIntroduce1;
    private View viewLlBack;
    private View viewBtnChartered;
    private View viewBtnChartered1;
    private View viewBtnCustomizedLine;
    private View viewBtnCustomizedLine1;
    private View viewBtnService;
    private View viewBtnService1;

    /**
     * Must run on the UI thread. Each required lookup throws, naming the field or method, if the
     * id is missing or the view has the wrong class, so a mismatch with the layout fails here and
     * not later as a null.
     */
    @UiThread
    public TourismFragment_ViewBinding(final TourismFragment target, View source) {
        this.target = target;

        View view;
        target.AppToolbar = Utils.findRequiredViewAsType(source, R.id.AppFragment_Toolbar, "field 'AppToolbar'", Toolbar.class);
        target.AppCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.AppFragment_CollapsingToolbarLayout, "field 'AppCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // btn_introduce is both a field and a click source, so it is found once, cast to
        // RadioButton and then given its listener.
        view = Utils.findRequiredView(source, R.id.btn_introduce, "field 'btnIntroduce' and method 'onViewClicked'");
        target.btnIntroduce = Utils.castView(view, R.id.btn_introduce, "field 'btnIntroduce'", RadioButton.class);
        viewBtnIntroduce = view;
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // handled, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_introduce1, "field 'btnIntroduce1' and method 'onViewClicked'");
        target.btnIntroduce1 = Utils.castView(view, R.id.btn_introduce1, "field 'btnIntroduce1'", RadioButton.class);
        viewBtnIntroduce1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
        target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // ll_back has no field on the fragment; only its click is wired.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chartered, "method 'onViewClicked'");
        viewBtnChartered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chartered1, "method 'onViewClicked'");
        viewBtnChartered1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customized_line, "method 'onViewClicked'");
        viewBtnCustomizedLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customized_line1, "method 'onViewClicked'");
        viewBtnCustomizedLine1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_service, "method 'onViewClicked'");
        viewBtnService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_service1, "method 'onViewClicked'");
        viewBtnService1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the fragment's references first and then the nine listeners; target is copied to a
     * local before the field is nulled so the rest of the method can still use it.
     */
    @Override
    @CallSuper
    public void unbind() {
        TourismFragment target = this.target;
        // TourismFragment nulls its Unbinder after calling this, so onDestroyView does not reach
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AppToolbar = null;
        target.AppCollapsingToolbar = null;
        target.appbar = null;
        target.btnIntroduce = null;
        target.btnIntroduce1 = null;
        target.title_text = null;
        target.rg_1 = null;
        target.rg_2 = null;
        target.banner = null;

        // Removing each listener frees the view from an inner object that points back to the
        // fragment.
        viewBtnIntroduce.setOnClickListener(null);
        viewBtnIntroduce = null;
        viewBtnIntroduce1.setOnClickListener(null);
        viewBtnIntroduce1 = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewBtnChartered.setOnClickListener(null);
        viewBtnChartered = null;
        viewBtnChartered1.setOnClickListener(null);
        viewBtnChartered1 = null;
        viewBtnCustomizedLine.setOnClickListener(null);
        viewBtnCustomizedLine = null;
        viewBtnCustomizedLine1.setOnClickListener(null);
        viewBtnCustomizedLine1 = null;
        viewBtnService.setOnClickListener(null);
        viewBtnService = null;
        viewBtnService1.setOnClickListener(null);
        viewBtnService1 = null;
    }
}
