/*
 * Shows the help screen. The layout comes from setViewId, init writes the title, and a tap on the
 * back row closes the activity; the screen loads no data and registers no other events.
 */
package com.galtania.xgbus.about.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    /**
     * Filled by HelpActivity_ViewBinding; init needs it to be set.
     */
    @BindView(R.id.title_text)
    TextView title_text;

    @Override
    protected int setViewId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        title_text.setText("帮助中心");
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

    }
}
