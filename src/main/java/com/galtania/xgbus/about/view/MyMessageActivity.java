/*
 * Lists the user's messages in a pull-to-refresh list. init creates the backing list and adapter;
 * loadData and both pull gestures call getInfo. The success callback rebuilds or extends the list
 * and toggles an empty-state image. Pulling down sets page to 1 so the list is cleared before the
 * refill. Pulling up raises page so new rows are appended and a failure can report that nothing
 * more exists. Tapping a row opens a detail screen with that message passed as a Serializable
 * extra.
 */
package com.galtania.xgbus.about.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.adapter.MyMessageAdapter;
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.tucao.view.MyMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:我的消息
 */

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pull_listView)
    PullToRefreshListView listView;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;

    private MyMessageAdapter adapter;
    /**
     * Shared with the adapter, so changes show after notifyDataSetChanged; the item click handler
     * also reads it.
     */
    private List<MyMessageBean.JsondataBean> list;

    /**
     * Starts at 1. getInfo never sends it; it only chooses between clearing and appending and
     * gates the "no more" toast.
     */
    private int page = 1;

    @Override
    protected int setViewId() {
        return R.layout.activity_sys_msg;
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void init() {
        titleText.setText("我的消息");
        list = new ArrayList<>();
        adapter = new MyMessageAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    private void getInfo() {
        AboutDao.getInstance().userMassagelist(this, new BaseCallBack<MyMessageBean>() {
            @Override
            public void success(MyMessageBean buslistBeen) {
                List<MyMessageBean.JsondataBean> jsondata = buslistBeen.getJsondata();

                // The refresh indicator is stopped on both success and failure, so a pull gesture
                // does not stay open.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // Example: with 10 rows shown and page 2, a reply of 12 keeps the 10 rows and
                // appends entries 10 and 11, while a reply of 8 adds nothing. With page 1 the list
                // is emptied first and all 12 are added.
                if (page == 1) {
                    list.clear();
                }
                // The reply is the whole list again (the request has no page): only the messages
                // beyond those shown are added.
                list.addAll(jsondata.subList(Math.min(list.size(), jsondata.size()), jsondata.size()));
                adapter.notifyDataSetChanged();
                // The empty-state image shows only when there is no message to list.
                if (list == null || list.size() < 1) {
                    iv_imge.setVisibility(View.VISIBLE);
                } else {
                    iv_imge.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(Object buslistBeen) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // The "no more" toast appears only after an upward pull fails while rows are
                // already shown.
                if (list.size() > 0 && page > 1) {
                    Toast.makeText(MyMessageActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                }
                if (list == null || list.size() < 1) {
                    iv_imge.setVisibility(View.VISIBLE);
                } else {
                    iv_imge.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Mode BOTH turns on pull-down to reload and pull-up to load more.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is one higher than the index in list, so i - 1 picks the
                // tapped message.
                MyMessageBean.JsondataBean messageBean = list.get(i - 1);
                Intent intent = new Intent(MyMessageActivity.this, MyMessageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The message goes into the extras as a Serializable under the key "bean" for the
                // detail screen to read.
                bundle.putSerializable("bean", messageBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
