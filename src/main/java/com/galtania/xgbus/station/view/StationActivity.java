/*
 * Shows a NewStationFragment inside the activity_near layout with the title bar hidden. onCreate
 * binds the annotated views through ButterKnife after the base class setup. init hides title_bg
 * and puts the fragment into the R.id.fragment container. onDestroy unregisters from the default
 * EventBus and releases the bindings.
 */
package com.galtania.xgbus.station.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class StationActivity extends BaseActivity {
    private NewStationFragment stationFragment;
    @BindView(R.id.title_bg)
    RelativeLayout title_bg;

    Unbinder unbinder;
    @Override
    protected int setViewId() {
        return R.layout.activity_near;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        title_bg.setVisibility(View.GONE);
        stationFragment = NewStationFragment.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragment already in the container, so running init again leaves a
        // single station fragment rather than stacking them.
        transaction.replace(R.id.fragment, stationFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The unbinder refuses a second call, so onDestroy must remain the only place that
        // releases it.
        unbinder.unbind();
    }


}
