/*
 * Binds the station fragment's views from a root view supplied by the caller and sends taps on ten
 * of them to the fragment's single onViewClicked(View). The tapped view is passed along, so that
 * one method can tell the ten apart. Nine of the clickable views are also stored on fragment
 * fields; the direction view is only clickable. There is no convenience constructor, so the caller
 * must provide the fragment's inflated root. unbind clears all seventeen fields and all ten
 * listeners, and a second call throws.
 */
package com.galtania.xgbus.station.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtania.xgbus.R;

public class NewStationFragment_ViewBinding implements Unbinder {
    private NewStationFragment target;

    /**
     * One reference per clickable view, used only by unbind to remove that view's listener after
     * the fragment's own fields have been nulled.
     */
    private View tvCurrentView;
    private View tvDestinationView;
    private View tvDeleteNotifyView;
    private View btnView;
    private View llBackView;
    private View llMapSelectedView;
    private View llCurrentPositionView;
    private View ivDeleteView;
    private View ivDelete1View;
    private View directionView;

    @UiThread
    public NewStationFragment_ViewBinding(final NewStationFragment target, View source) {
        this.target = target;

        // A shared scratch variable. Each clickable view is looked up once as a plain View, then
        // cast for its field and saved in its own reference for unbind.
        View view;
        // The id is cast to EditText despite its tv_ prefix, so the layout's view with this id
        // must be an EditText or a subclass; castView throws otherwise.
        view = Utils.findRequiredView(source, R.id.tv_current, "field 'etCurrent' and method 'onViewClicked'");
        target.etCurrent = Utils.castView(view, R.id.tv_current, "field 'etCurrent'", EditText.class);
        tvCurrentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view itself, which is how the fragment's one handler tells this
                // view from the other nine.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_destination, "field 'etDestination' and method 'onViewClicked'");
        target.etDestination = Utils.castView(view, R.id.tv_destination, "field 'etDestination'", EditText.class);
        tvDestinationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both notify lists are bound without listeners; any item handling is left to the
        // fragment.
        target.listViewNotify = Utils.findRequiredViewAsType(source, R.id.listView_notify, "field 'listViewNotify'", ListView.class);
        target.listViewNotify1 = Utils.findRequiredViewAsType(source, R.id.listView_notify1, "field 'listViewNotify1'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_notify, "field 'tv_delete' and method 'onViewClicked'");
        // The field name and the id differ: tv_delete holds the view with id tv_delete_notify.
        target.tv_delete = Utils.castView(view, R.id.tv_delete_notify, "field 'tv_delete'", TextView.class);
        tvDeleteNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn is cast to Button, so a view of another type under this id fails the bind.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is display-only and gets no listener.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_map_selected, "field 'llMapSelected' and method 'onViewClicked'");
        target.llMapSelected = Utils.castView(view, R.id.ll_map_selected, "field 'llMapSelected'", LinearLayout.class);
        llMapSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_position, "field 'llCurrentPosition' and method 'onViewClicked'");
        target.llCurrentPosition = Utils.castView(view, R.id.ll_current_position, "field 'llCurrentPosition'", LinearLayout.class);
        llCurrentPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as plain View with no type cast, so any widget type under these ids is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.view_line8 = Utils.findRequiredView(source, R.id.view_line8, "field 'view_line8'");
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'iv_delete1' and method 'onViewClicked'");
        target.iv_delete1 = Utils.castView(view, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
        ivDelete1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Result text and destination row are display-only and have no listeners.
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.llDestination = Utils.findRequiredViewAsType(source, R.id.ll_destination, "field 'llDestination'", LinearLayout.class);
        // direction has no fragment field, which is why only directionView keeps a reference for
        // removing its listener.
        view = Utils.findRequiredView(source, R.id.direction, "method 'onViewClicked'");
        directionView = view;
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
        // The field is read into a local before it is cleared, so unbind can still reach the
        // fragment while this.target becomes null to reject a repeat call.
        NewStationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCurrent = null;
        target.etDestination = null;
        target.listViewNotify = null;
        target.listViewNotify1 = null;
        target.tv_delete = null;
        target.btn = null;
        target.tv_notify = null;
        target.llBack = null;
        target.titleText = null;
        target.llMapSelected = null;
        target.llCurrentPosition = null;
        target.viewLine = null;
        target.view_line8 = null;
        target.iv_delete = null;
        target.iv_delete1 = null;
        target.tvResult = null;
        target.llDestination = null;

        // Listeners are removed through the saved references because the fragment fields were just
        // nulled, and direction never had one.
        tvCurrentView.setOnClickListener(null);
        tvCurrentView = null;
        tvDestinationView.setOnClickListener(null);
        tvDestinationView = null;
        tvDeleteNotifyView.setOnClickListener(null);
        tvDeleteNotifyView = null;
        btnView.setOnClickListener(null);
        btnView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llMapSelectedView.setOnClickListener(null);
        llMapSelectedView = null;
        llCurrentPositionView.setOnClickListener(null);
        llCurrentPositionView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivDelete1View.setOnClickListener(null);
        ivDelete1View = null;
        directionView.setOnClickListener(null);
        directionView = null;
    }
}
