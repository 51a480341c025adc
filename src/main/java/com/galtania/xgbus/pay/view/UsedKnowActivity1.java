/*
 * Displays a usage-notice screen with nothing to accept: it gives BaseActivity its layout, sets
 * the title, hides the checkbox and button in init, and closes itself when the back row is tapped.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

/**
 * 使用须知
 */
@SuppressLint("Registered")
public class UsedKnowActivity1 extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.cb_next)
    CheckBox cb_next;
    @BindView(R.id.btn_load)
    Button btn_load;

    private String data;
    private String account;
    private String password;

    @Override
    protected int setViewId() {
        return R.layout.acitvity_usedknow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding reads views from the window's decor view, so the layout must already be in place
        // here; an absent id makes it throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        title_text.setText("使用须知");
        cb_next.setVisibility(View.GONE);
        btn_load.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only ll_back is wired to this method, so any other id leaves the screen open.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
