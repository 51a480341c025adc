/*
 * Lists the member's own complaints in a pull-to-refresh list with paging, delete and a detail
 * screen. getInfo loads the current page through TucaoDao and either replaces or extends the list
 * shared with the adapter. It also stops the refresh indicator and toggles the empty image.
 * Pull-down resets to page 1 and pull-up advances, and a failed later page moves page back. A
 * delete request from the adapter reloads from page 1, and a row tap opens TucaoListDetailActivity
 * with that row's bean.
 */
package com.galtania.xgbus.tucao.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.MyTuCaoBean;
import com.galtania.xgbus.tucao.adapter.MyTuCaoAdapter;
import com.galtania.xgbus.tucao.dao.TucaoDao;
import com.galtania.xgbus.weight.Swipe.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyTucaoActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    /**
     * Index of the last page requested, starting at 1. It is reset by pull-down and by a delete,
     * raised by pull-up, and lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * The adapter shares this list object, so changes show after notifyDataSetChanged.
     */
    private List<MyTuCaoBean.JsondataBean> list;
    private MyTuCaoAdapter adapter;


    @Override
    @SuppressLint("HandlerLeak")
    protected void init() {
        titleText.setText("我的吐槽");
        list = new ArrayList<>();
        adapter = new MyTuCaoAdapter(this, list, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries the row's index into list, which gives the message_Id to
                // delete.
                int message_Id = list.get(msg.what).getMessage_Id();
                TucaoDao.getInstance().deleteTucao(MyTucaoActivity.this, message_Id, new BaseCallBack() {
                    @Override
                    public void success(Object message) {
                        // After a delete, any open swipe row is closed and the list is loaded
                        // again from page 1.
                        SwipeLayoutManager.getInstance().clearCurrentLayout();
                        page = 1;
                        getInfo();
                    }

                    @Override
                    public void fail(Object message) {
                        Toast.makeText(MyTucaoActivity.this, (String) message, Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    private void getInfo() {
        TucaoDao.getInstance().getMyTucaoList(MyTucaoActivity.this, page, new BaseCallBack() {
            @Override
            public void success(Object message) {
                // Both callbacks stop the refresh indicator so the pull gesture ends.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                MyTuCaoBean infos = (MyTuCaoBean) message;
                List<MyTuCaoBean.JsondataBean> jsondata = infos.getJsondata();
                // Page 1 replaces the contents and later pages append. With 20 rows from two
                // pages, a pull-down clears them and shows only the fresh first page.
                if (page==1){
                    list.clear();
                }
                list.addAll(jsondata);
                adapter.notifyDataSetChanged();
                if(list==null||list.size()<1){
                    iv_imge.setVisibility(View.VISIBLE);
                }else{
                    iv_imge.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(Object message) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // A failure while a later page is loading and rows are already shown is reported
                // as "暂无更多". Other failures show the callback's text.
                if(list.size()>0&&page>1){
                    Toast.makeText(MyTucaoActivity.this,"暂无更多",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(MyTucaoActivity.this,(String) message,Toast.LENGTH_LONG).show();
                }
                // Undoes the pull-up increment, so a failed page 3 sets page back to 2 and the
                // next pull-up asks for page 3 again.
                if(page>1){
                    page--;
                }
                if(list==null||list.size()<1){
                    iv_imge.setVisibility(View.VISIBLE);
                }else{
                    iv_imge.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // BOTH enables pull-down to refresh and pull-up to load more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;
                getInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                getInfo();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is one more than the matching index in list, so position 1
                // opens list item 0.
                MyTuCaoBean.JsondataBean bean = list.get(i-1);
                    Intent intent = new Intent(MyTucaoActivity.this,TucaoListDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);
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

    @Override
    protected int setViewId() {
        return R.layout.activity_my_tucao;
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
