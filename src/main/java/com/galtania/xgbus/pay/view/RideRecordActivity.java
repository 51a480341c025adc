/*
 * Shows the user's ride transactions in a pull-to-refresh list, ten records per page. loadData
 * builds a query for the current page and passes it through PayDao.UsedSignature; when that
 * succeeds, the resulting string is posted on a worker thread with the stored bearer token. The
 * parsed RecordList returns to the main thread through the handler, which replaces the shared list
 * on page 1 and appends to it otherwise, then refreshes the adapter. Pull-down resets page to 1
 * and pull-up advances it, while failure paths step page back so the next pull-up asks for the
 * same page again.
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
import com.galtania.xgbus.pay.adapter.RideRecordAdapter;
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

//乘车记录
public class RideRecordActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.listView)
    PullToRefreshListView listView;

    private RideRecordAdapter adapter;

    /**
     * The same list instance is given to the adapter in init, so the handler changes it in place
     * and only needs notifyDataSetChanged.
     */
    private List<Map<String, Object>> list; // 存放分页交易流水数据列表

    private LoadingDialog dialog;

    /**
     * 1-based page number sent as PageIndex; the refresh listener sets it, and failures roll it
     * back.
     */
    private int page = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    Bundle data = msg.getData();
                    // The record list arrives wrapped in a one-element outer list, and get(0)
                    // unwraps it. A null RecordList becomes an empty list plus a no-more-data
                    // toast, so the append below adds nothing.
                    List<Map<String, Object>> llist = (List<Map<String, Object>>) data.getParcelableArrayList("llist").get(0);
                    if (llist == null) {
                        llist = new ArrayList<Map<String, Object>>();
                        Toast.makeText(RideRecordActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                    }
                    new RideRecordAdapter(RideRecordActivity.this, llist);
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    dialog.cancel();
                    // Page 1 means a first load or a pull-down refresh, so old rows are dropped;
                    // later pages are appended after the existing rows.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(llist);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected int setViewId() {
        return R.layout.acitvity_riderecord;
    }

    @Override
    protected void init() {
        title_text.setText("乘车记录");
        list = new ArrayList<Map<String, Object>>();
        adapter = new RideRecordAdapter(RideRecordActivity.this, list);
        listView.setAdapter(adapter);
        dialog = new LoadingDialog(this, "查询中...");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void loadData() {
        dialog.show();
        String AccountNO = SystemUtil.getSharedString("AccountNO");
        String data5 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The formatted text starts with the four-digit year, 年, two-digit month, 月 and two-digit
        // day, with 日 at index 10. Keeping the first ten characters and replacing 年 and 月 with
        // hyphens yields a yyyy-MM-dd end date; the 日 replace finds nothing.
        String time1 = data5.substring(0, 10).replace("年", "-").replace("月", "-").replace("日", "-");
        // Page size is fixed at 10, and PageIndex follows the page field.
        String fangshi = "{\"PageIndex\":\"" + page + "\",\"PageSize\":\"10\"}";
        // The transaction type, the fixed start date and the computed end date bound the query;
        // UID and AccountNO come from shared preferences saved elsewhere.
        String fangshi1 = "{\"UID\":\"" + SystemUtil.getSharedString("UID") + "\",\"AccountNO\":\"" + AccountNO + "\",\"TxnTypeCode\":\"2\",\"StartDate\":\"2018-07-27\",\"EndDate\":\"" + time1 + "\",\"PageData\":\"" + fangshi + "\"}";

        PayDao.getInstance().UsedSignature(this, fangshi1, "http://api.transit.example/api/sl/PostTxnQuery", new BaseCallBack() {
            @Override
            public void success(Object o) {
                final String data95 = (String) o;
                // The request runs on a new thread because network I/O is not allowed on the main
                // thread; the string handed to success becomes the request body.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            sendHttpPostHaveToken("http://api.transit.example/api/sl/PostTxnQuery", data95);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures return to the main thread before touching views, and
                            // decrementing page undoes the pull-up increment so the same page is
                            // requested next time.
                            handler.post(new Runnable() {
                                public void run() {
                                    if (listView.isRefreshing()) {
                                        listView.onRefreshComplete();
                                    }
                                    dialog.cancel();
                                    if (page > 1) {
                                        page--;
                                    }
                                    Toast.makeText(RideRecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void fail(Object o) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                dialog.cancel();
                // On a later page with rows already shown, a failure is reported as no more data;
                // otherwise the object passed to fail is cast to String and shown.
                if (page > 1 && list.size() > 0) {
                    Toast.makeText(RideRecordActivity.this, "暂无更多", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(RideRecordActivity.this, (String) o, Toast.LENGTH_LONG).show();
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Enables both pull directions: refresh from the top and loading more from the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before loading so the handler clears the list when the results arrive.
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page; because page is now above 1, the handler appends the
                // rows instead of replacing them.
                page++;
                loadData();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public String sendHttpPostHaveToken(String url, String data87) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        CloseableHttpResponse httpResponse = null;
        try {
            HttpPost httpPost = new HttpPost(ServerUrl.of(url));
            httpPost.addHeader("content-type", "application/json");
            String bb = "bearer " + SystemUtil.getSharedString("Token");
            httpPost.addHeader("authorization", bb);
            HttpEntity data99 = new StringEntity(data87);
            httpPost.setEntity(data99);
            httpResponse = httpClient.execute(httpPost);
            HttpEntity result = httpResponse.getEntity();
            String resu84 = EntityUtils.toString(result, "UTF-8");
            Gson gson = new Gson();
            // Gson turns nested JSON objects into maps and arrays into lists, which is why Data
            // and RecordList can be cast this way; a missing Data makes the next lookup throw
            // NullPointerException.
            Map<String, Object> maps908 = gson.fromJson(resu84, HashMap.class);
            Map<String, ArrayList<Map<String, Object>>> m = (Map<String, ArrayList<Map<String, Object>>>) maps908.get("Data");
            ArrayList<Map<String, Object>> llist = m.get("RecordList");
            Bundle bundle = new Bundle();
            Message msg = new Message();
            // wrapped in an outer list so it can travel through the Bundle
            ArrayList ll = new ArrayList();
            ll.add(llist);
            bundle.putParcelableArrayList("llist", ll);
            msg.what = 1;
            msg.setData(bundle);
            handler.sendMessage(msg);
            return resu84;
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
            httpClient.close();
        }
    }

}
