/*
 * Menu of error kinds for one bus line. It keeps the lineNo and name extras it was started with
 * and, when a row is tapped, starts the matching report screen with both values passed on
 * unchanged. The back row closes it; the screen loads nothing and registers no events of its own.
 */
package com.galtania.xgbus.error.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

/**
 * 纠错分类界面
 */
public class ErrorClassifyActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * getStringExtra gives null when the launching Intent lacks the extra, and that null is then
     * forwarded as is.
     */
    private String lineNo;
    private String name;

    @Override
    protected void init() {
        titleText.setText("纠错");
        lineNo = getIntent().getStringExtra("lineNo");
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setViewId() {
        return R.layout.activity_error_classify;
    }

    /**
     * The no-argument overload handles only the back row; the View overload below handles the five
     * category rows.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each of the five rows maps to one screen; rl_wrong opens StationErrorActivity and rl_station
     * opens MarkerErrorActivity, and an id outside these cases starts nothing.
     */
    @OnClick({R.id.rl_line, R.id.rl_lou, R.id.rl_youling, R.id.rl_wrong, R.id.rl_station})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_line:
                intent = new Intent(this, LineErrorActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case R.id.rl_lou:
                intent = new Intent(this, LouCheErrorActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case R.id.rl_youling:
                intent = new Intent(this, YouLingErrorActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case R.id.rl_wrong:
                intent = new Intent(this, StationErrorActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case R.id.rl_station:
                intent = new Intent(this, MarkerErrorActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
        }
    }
}
