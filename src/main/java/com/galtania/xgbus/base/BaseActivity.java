package com.galtania.xgbus.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from setViewId, binds the views, then runs init, initEvent and loadData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setViewId());
        ButterKnife.bind(this);
        init();
        initEvent();
        loadData();
    }

    protected abstract int setViewId();

    protected abstract void init();

    protected abstract void initEvent();

    protected abstract void loadData();
}
