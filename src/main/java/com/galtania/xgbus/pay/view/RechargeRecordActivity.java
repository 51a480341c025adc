/*
 * Shows the signed-in card's recharge history as a paged pull-to-refresh list. A pull down or pull
 * up sets page and calls loadData. loadData has PayDao sign a query, then posts the signed body
 * with the stored token on a worker thread. The returned record list reaches the main-thread
 * handler, which replaces or extends the shared list and refreshes the adapter. Each failure path
 * ends the spinner, closes the dialog and steps page back, so a later pull asks for the same page
 * again.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.pay.adapter.RechargeRecordAdapter;
import com.galtania.xgbus.pay.dao.PayDao;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.ServerUrl;
import com.galtania.xgbus.weight.LoadingDialog;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Backing rows for the adapter; the same instance is handed to RechargeRecordAdapter, so the
     * handler changes it in place and then calls notifyDataSetChanged.
     */
    private List<Map<String, Object>> list;
    /**
     * One-based page sent as PageIndex; a pull down resets it to 1 and a pull up adds 1. The
     * failure paths subtract 1 only when it is above 1, so it never drops below 1.
     */
    private int page = 1;
    private RechargeRecordAdapter adapter;
    private LoadingDialog dialog;


    @Override
    protected int setViewId() {
        return R.layout.acitvity_rechargerecord;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        title_text.setText("充值记录");
        list = new ArrayList<>();
        adapter = new RechargeRecordAdapter(this, list);
        listView.setAdapter(adapter);
        dialog = new LoadingDialog(this, "查询中...");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void initEvent() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the handler clear the list before adding rows, so a pull down
                // replaces the data instead of appending to it.
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so the query asks for the next block of ten; if the
                // call fails it is lowered again.
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        dialog.show();
        String accountNO = SystemUtil.getSharedString("AccountNO");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String datetime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The cut keeps the year, 年, the two month digits, 月 and the two day digits, and the
        // replacements turn the markers into hyphens, giving a yyyy-MM-dd end date.
        String EndDate = datetime.substring(0, 10);
        EndDate = EndDate.replace("年", "-");
        EndDate = EndDate.replace("月", "-");
        EndDate = EndDate.replace("日", "-");
        // Each request asks for ten records at PageIndex page, so page 3 asks for the third block
        // of ten.
        String PageData = "{\"PageIndex\":\"" + page + "\",\"PageSize\":\"10\"}";


        // Queries transaction type code 1 from a fixed start date up to today, for the UID and
        // account number read through SystemUtil.
        String data = "{\"UID\":\"" + SystemUtil.getSharedString("UID") + "\",\"AccountNO\":\"" + accountNO + "\"," + "\"TxnTypeCode\":\"1\",\"StartDate\":\"2018-07-27\",\"EndDate\":\"" + EndDate + "\",\"PageData\":\"" + PageData + "\"}";
        String url = "http://api.transit.example/api/sl/PostTxnQuery";
        // The blocking post runs on a new thread, and its rows reach the list only through
        // handler.
        PayDao.getInstance().UsedSignature(this, data, url, new BaseCallBack() {
            @Override
            public void success(Object object) {
                final String s = (String) object;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = "http://api.transit.example/api/sl/PostTxnQuery";
                            sendHttpPostHaveToken(url, s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            RechargeRecordActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listView.isRefreshing()) {
                                        listView.onRefreshComplete();
                                    }
                                    dialog.cancel();
                                    if (page > 1) {
                                        page--;
                                    }
                                    Toast.makeText(RechargeRecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void fail(Object object) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                dialog.cancel();
                // With page above 1 and rows already shown, a failure is treated as the end of the
                // records and shows the no-more toast. Otherwise the object from PayDao is shown
                // as the toast text, cast to String.
                if (page > 1 && list.size() > 0) {
                    Toast.makeText(RechargeRecordActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(RechargeRecordActivity.this, (String) object, Toast.LENGTH_LONG).show();
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * 发送post请求
     * 需要token
     *
     * @param url
     * @param data
     * @throws Exception
     */
    public String sendHttpPostHaveToken(String url, String data) throws Exception {
        // Runs on the worker thread started in loadData. It posts data as JSON with the stored
        // Token as bearer authorization, reads Data.RecordList from the reply, sends it to handler
        // as message 1 and returns the raw reply. A missing Data object makes map.get throw, which
        // reaches the caller's catch. The finally block closes the response and client on both
        // outcomes.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        httpPost.setEntity(new StringEntity(data));
        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            String rev = EntityUtils.toString(entity, "UTF-8");
            Gson gson = new Gson();
            HashMap dataMap = gson.fromJson(rev, HashMap.class);
            Map map = (Map) dataMap.get("Data");
            List mlist;
            Message message;
            Bundle bundle;
            mlist = (List) map.get("RecordList");
            bundle = new Bundle();
            message = new Message();
            // The record list becomes the single element of an ArrayList so it fits
            // putParcelableArrayList; handleMessage takes element 0 back out.
            ArrayList llist = new ArrayList();
            llist.add(mlist);
            bundle.putParcelableArrayList("llist", llist);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
            return rev;
        } finally {
            if (response != null) {
                response.close();
            }
            httpClient.close();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {

                    List l = null;
                    ArrayList bundlelist = msg.getData().getParcelableArrayList("llist");
                    l = (List) bundlelist.get(0);
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    dialog.cancel();
                    if (page == 1) {
                        list.clear();
                    }
                    if (l != null) {
                        list.addAll(l);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
