/*
 * A full-screen page with nothing to set up, which closes when iv_imge is clicked.
 */
package com.galtania.xgbus.line.view;

import android.view.View;

import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

/**
 * 首页输入"1810"进入的隐藏页面：整屏一张图片，点击图片关闭
 */
public class BossActivity extends BaseActivity {

    @Override
    protected int setViewId() {
        return R.layout.activity_boss;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * This handler runs only if the activity has been bound through ButterKnife. This class does
     * not do that binding itself.
     */
    @OnClick(R.id.iv_imge)
    public void onViewClicked(View view) {
        finish();
    }
}
