/*
 * Lists system messages page by page in a pull-to-refresh list: loadData fetches page 1, pulling
 * down resets to page 1 and pulling up asks for the next page. Every reply goes through getInfo.
 * Its callbacks stop the refresh spinner, correct the page number, merge rows into the list shared
 * with the adapter, and show the empty-state image when that list is empty.
 */
package com.galtania.xgbus.about.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.adapter.MyMessageAdapter;
import com.galtania.xgbus.about.dao.SysDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.SysMsgBean;
import com.galtania.xgbus.station.adapter.TextRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:系统消息（公交公告），下拉刷新，上拉加载下一页
 */

public class SystemMsgActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ImageView iv_imge;
    /**
     * Owned by the activity and passed by reference to the adapter, so changes made here appear
     * after notifyDataSetChanged.
     */
    private List<SysMsgBean.JsondataBean> list = new ArrayList<>();
    private SysMsgAdapter adapter;
    /**
     * The page last requested, starting at 1. The pull handlers change it before the request, and
     * the callbacks step it back when that page brings nothing.
     */
    private int page = 1;

    @Override
    protected int setViewId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("系统消息");
        listView = (PullToRefreshListView) findViewById(R.id.pull_listView);
        iv_imge = (ImageView) findViewById(R.id.iv_imge);
        adapter = new SysMsgAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    private void getInfo() {
        SysDao.getInstance().getSysMsgListNew(this, page, new BaseCallBack() {
            @Override
            public void success(Object o) {
                SysMsgBean bean = (SysMsgBean) o;
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // Page 1 replaces the list, so a pull-down refresh does not duplicate rows.
                if (page == 1) {
                    list.clear();
                }
                // An empty later page marks the end. For example, page 4 returning nothing sets
                // page back to 3, so the next pull-up asks for 4 again.
                if (page > 1 && bean.getJsondata().isEmpty()) {
                    page--;
                    Toast.makeText(SystemMsgActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                }
                list.addAll(bean.getJsondata());
                adapter.notifyDataSetChanged();
                iv_imge.setVisibility(list.size() < 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(Object o) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // A failed page is given back the same way, so the next pull-up retries it; page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(SystemMsgActivity.this, (String) o, Toast.LENGTH_LONG).show();
                iv_imge.setVisibility(list.size() < 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * An inner class, so it can hand the activity and its own list to the shared row layout.
     */
    class SysMsgAdapter extends TextRowAdapter<SysMsgBean.JsondataBean> {

        SysMsgAdapter() {
            super(SystemMsgActivity.this, list, R.layout.item_my_message, R.id.tv_title, R.id.tv_time, R.id.tv_content);
        }

        @Override
        protected String[] texts(SysMsgBean.JsondataBean bean) {
            return new String[]{bean.getTitle(), MyMessageAdapter.date(bean.getCreateDate()), bean.getContent()};
        }
    }
}
