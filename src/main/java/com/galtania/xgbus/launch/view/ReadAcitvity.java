/*
 * Shows the activity_read layout as a plain page, sets its title text, and closes when the back
 * row is tapped.
 */
package com.galtania.xgbus.launch.view;

import android.view.View;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

/**
 * 用户协议
 */
public class ReadAcitvity extends BaseActivity {

    @Override
    protected int setViewId() {
        return R.layout.activity_read;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("用户协议");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty, so nothing beyond the layout and title is loaded.
     */
    @Override
    protected void loadData() {
    }
}
