/*
 * Shows the about screen with a title and the current version read from SystemUtil. setViewId
 * supplies the layout, init fills both text fields, and a click on the back row closes the
 * activity.
 */
package com.galtania.xgbus.about.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.util.SystemUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        title_text.setText("关于我们");
        String version = SystemUtil.getSystemVersion();
        // The label is joined directly to the version text, so version 1.2 shows as 当前版本:1.2.
        tvVersion.setText("当前版本:"+version);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }
}
