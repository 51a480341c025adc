/*
 * Shows a paged, pull-to-refresh list of tucao posts and opens the detail screen for a tapped row.
 * The activity owns one list that the adapter reads. Each fetch asks the dao for the current page
 * of ten, then either replaces the list (page 1) or extends it, and notifies the adapter.
 * Pull-down resets the page to 1, pull-up advances it, and a failed fetch steps it back so the
 * next pull-up retries the same page.
 */
package com.galtania.xgbus.tucao.view;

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
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TuCaoNewBean;
import com.galtania.xgbus.tucao.adapter.TuCaoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TucaoHisActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    private List<TuCaoNewBean.JsondataBean> list;
    private TuCaoListAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1; only the pull handlers and the fail
     * callback change it.
     */
    private int page = 1;

    @Override
    protected void loadData() {

        getInfo();
    }

    private void getInfo() {
        // Each call sends the current page with a page size of 10; the callbacks read page again,
        // so they act on whatever value it holds when the reply arrives.
        AboutDao.getInstance().getTucaoListNew(this, page, 10, new BaseCallBack() {
            @Override
            public void success(Object o) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                TuCaoNewBean bean = (TuCaoNewBean) o;
                List<TuCaoNewBean.JsondataBean> jsondata = bean.getJsondata();
                // Page 1 means a fresh load, so old rows are dropped; later pages append after
                // them.
                if (page == 1) list.clear();
                list.addAll(jsondata);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object o) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // A failure after earlier rows have loaded shows the fixed end-of-list notice;
                // otherwise the failure object itself is shown, so it must be a String.
                if (page>1&&list.size() > 0) {
                    Toast.makeText(TucaoHisActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TucaoHisActivity.this, (String) o, Toast.LENGTH_LONG).show();
                }
                // Undoes the pull-up increment: if page 3 fails, page returns to 2 and the next
                // pull-up asks for 3 again; page 1 is never lowered.
                if (page > 1) page--;

            }
        });
    }

    @Override
    protected void init() {
        titleText.setText("吐槽列表");
        list = new ArrayList<>();
        adapter = new TuCaoListAdapter(list, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reported position is one past the list index, so row position 1 reads
                // list.get(0); the chosen row goes to the detail screen as the "bean" extra.
                TuCaoNewBean.JsondataBean bean = list.get(position-1);
                Intent intent = new Intent(TucaoHisActivity.this,TucaoListDetailActivity.class);
                intent.putExtra("bean",bean);
                startActivity(intent);

            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_tucao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }
}
