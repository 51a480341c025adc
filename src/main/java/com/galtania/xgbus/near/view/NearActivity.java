/*
 * Screen that hosts the nearby-stations map. It binds the back button and title views with
 * ButterKnife and sets the title text. It also places the shared NearFragment into the
 * R.id.fragment container and finishes when back is tapped. Loading the stations is left to the
 * fragment, so loadData stays empty.
 */
package com.galtania.xgbus.near.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

public class NearActivity extends BaseActivity {
    private NearFragment nearFragment;
    Unbinder unbinder;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title_text)
    TextView title_text;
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
    protected void init() {
        title_text.setText("附近站点");
        // getInstance returns the same fragment object every time, so each launch of this screen
        // reattaches that one instance.
        nearFragment = NearFragment.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container before it adds this one.
        ft.replace(R.id.fragment,nearFragment);
        ft.commit();
    }

    @Override
    protected void initEvent() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // unbind sets the bound view fields to null. A second call throws IllegalStateException
        // because the binding has already cleared its target.
        super.onDestroy();
        //解绑，以防内存泄露
        unbinder.unbind();
    }
}
