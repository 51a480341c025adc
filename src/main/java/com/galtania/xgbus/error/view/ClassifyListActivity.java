package com.galtania.xgbus.error.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.ErrorClassifyListBean;
import com.galtania.xgbus.error.adapter.ErrorClassifyListAdapter;

import java.util.List;

/**
 * 我的提交类别列表界面
 */
public class ClassifyListActivity extends BaseActivity {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.title_text)
    TextView titleText;

    private List<ErrorClassifyListBean.JsondataBean> list;
    private ErrorClassifyListAdapter adapter;
    private String type;
    private int page = 1;

    @SuppressLint("HandlerLeak")
    @Override
    protected void init() {

    }

    /**
     * The list is loaded through getInfo; page starts at 1.
     */
    @Override
    protected void loadData() {
        getInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window's decor view, so this must run after the
        // content view has been set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
    }

    private void getInfo() {
    }

    @Override
    protected int setViewId() {
        // This layout must contain listView, title_text and ll_back, or binding throws.
        return R.layout.activity_my_classify;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
