/*
 * Shows the app's current version string, read through SystemUtil, and closes when the back button
 * is tapped. On API 21 and above, onCreate also lets the layout draw behind a transparent status
 * bar.
 */
package com.galtania.xgbus.about.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.util.SystemUtil;

/**
 * description ：当前版本
 */
public class VersionActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int setViewId() {
        return R.layout.activity_version;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        String version = SystemUtil.getSystemVersion();
        // The label prefix is fixed text; a null version would print as the word null.
        tvVersion.setText("当前版本:" + version);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while
        // keeping insets steady, and the transparent colour lets the layout show through the bar.
        if(Build.VERSION.SDK_INT >= 21){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
