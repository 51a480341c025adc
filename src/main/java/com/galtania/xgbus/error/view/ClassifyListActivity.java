/*
 * Shows one category of the member's own reports as a list that grows a page at a time. init reads
 * the category from the type extra and sets up an empty list shared with the adapter, loadData
 * fetches page 1, and each pull from the bottom fetches the next page through getInfo. Tapping a
 * row opens MyErrorDeatilActivity with that record.
 */
package com.galtania.xgbus.error.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ErrorClassifyListBean;
import com.galtania.xgbus.error.adapter.ErrorClassifyListAdapter;
import com.galtania.xgbus.error.dao.ErrorDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提交类别列表界面
 */
public class ClassifyListActivity extends BaseActivity {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Backing list shared with the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ErrorClassifyListBean.JsondataBean> list;
    private ErrorClassifyListAdapter adapter;
    /**
     * Category name from the launching Intent, used both as the title and as secondclass in each
     * request.
     */
    private String type;
    /**
     * Page requested by the next getInfo call; starts at 1.
     */
    private int page = 1;

    @SuppressLint("HandlerLeak")
    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        titleText.setText(type);
        list = new ArrayList<>();
        adapter = new ErrorClassifyListAdapter(this, list);
        listView.setAdapter(adapter);
        // 上拉加载下一页
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listView and titleText and wires the back row through
        // ClassifyListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before fetching so getInfo asks for the next page; fail lowers it again,
                // e.g. a failed page 2 leaves page at 1, so the next pull asks for page 2 again.
                page++;
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes row 0.
                Intent intent = new Intent(ClassifyListActivity.this, MyErrorDeatilActivity.class);
                intent.putExtra("bean", list.get(position - 1));
                startActivity(intent);
            }
        });
    }

    private void getInfo() {
        ErrorDao.getInstance().getMyErrorList(this, type, page, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                // Ends the pull indicator on both outcomes so the list can be pulled again.
                listView.onRefreshComplete();
                // Only page 1 replaces the rows; later pages append, keeping server order across
                // pages.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(((ErrorClassifyListBean) obj).getJsondata());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object obj) {
                listView.onRefreshComplete();
                // Undoes the increment from onRefresh; a failed page 1 had none to undo.
                if (page > 1) {
                    page--;
                }
                // ErrorDao passes either the server's message or a fixed text to fail, shown as a
                // long toast.
                Toast.makeText(ClassifyListActivity.this, (String) obj, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_my_classify;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
