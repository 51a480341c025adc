/*
 * Confirms a payment. loadData fills the order number from the stored Key and the amount from the
 * Intent, and the commit button opens the payment result screen. Two HTTP helpers send authorised
 * POST requests with the bearer token saved in shared storage. postMethodRequest uses
 * HttpURLConnection and sendHttpPostHaveToken2 uses the Apache client. Both block, so callers must
 * run them off the main thread.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.ServerUrl;

import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class PayDetailsActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_order_numb)
    TextView tv_order_numb;
    @BindView(R.id.tv_meony)
    TextView tv_meony;
    private String accountNO;
    private String responseContent;
    private String meoney;
    /**
     * The handler does nothing with any message; case 0 and the default both just break.
     */
    @SuppressLint("HandlerLeak")
    private Handler postHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int setViewId() {
        return R.layout.acitvity_paydetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    /**
     * Sends a POST with no body to the resolved URL, carrying the stored token. It returns the
     * first line of the body for status 200, and null for any other status or an IOException.
     */
    public String postMethodRequest(final Map<String, String> request,final String requestUrl) {
        String result = null;
        try {
            URL url = new URL(ServerUrl.of(requestUrl));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("content-type", "application/json");
            // Token is the value that CardDetailsActivity.sendHttpPost saves.
            connection.setRequestProperty("authorization","bearer "+ SystemUtil.getSharedString("Token"));
            // Only the connect wait is capped, at 6 seconds; no read timeout is set.
            connection.setConnectTimeout(6000);
            // Entries of request become request headers, not body content. A null or empty map
            // adds none, and an entry named content-type or authorization replaces the value set
            // above.
            if (request != null) {
                Set<Map.Entry<String, String>> keyValues = request.entrySet();
                if (keyValues != null && !keyValues.isEmpty()) {
                    for (Map.Entry<String, String> entry : keyValues) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            connection.connect();
            int responsecode = connection.getResponseCode();
            if (responsecode == 200) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                // Only one line is read, so a body spread over several lines comes back as its
                // first line alone.
                result = in.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    protected void init() {
        title_text.setText("确认支付");

    }

    @OnClick({R.id.ll_back,  R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_commit:

                // Commit opens the result screen directly, without sending a request from this
                // class.
                startActivity(new Intent(this,PayResultActivity.class));
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        // ".00" is appended to the amount, so an extra of "50" reads 50.00 and a missing extra
        // shows null.00.
        meoney = getIntent().getStringExtra("meoney");
        String Message = getIntent().getStringExtra("Message");
        // The Key from shared storage is what the screen shows as the order number.
        String key = SystemUtil.getSharedString("Key");
        tv_order_numb.setText(key);
        tv_meony.setText(meoney + ".00");
        // Only when the Message extra equals the recharge-success text are the stored order and
        // account numbers read. They are then assembled with the Key into a JSON string with
        // PayResult "1", PayMsg and PayMethod "-1".
        if ("账户充值成功".equals(Message)) {
            String orderNO = SystemUtil.getSharedString("OrderNo");
            accountNO = SystemUtil.getSharedString("AccountNO");
            String object = "{" + "\"OrderNO\":" + "\"" + orderNO + "\"" + "," + "\"PayResult\":" + "\"" + "1" + "\"" + "," + "\"PayMsg\":" + "\"" + "支付成功" + "\"" + ","
                    + "\"AccountNO\":" + "\"" + accountNO + "\"" + "," + "\"PayMethod\":" + "\"" + "-1" + "\"" + "," + "\"Key\":" + "\"" + key + "\"" + "}";
        }
    }

    /**
     * Sends the same request as CardDetailsActivity.sendHttpPost, plus a bearer token header, with
     * the body encoded as UTF-8. The response is returned unparsed and nothing is stored.
     */
    public String sendHttpPostHaveToken2(String httpUrl, String json) throws Exception {
        //创建httpclient工具对象
        CloseableHttpClient client = HttpClients.createDefault();
        //创建post请求对象
        HttpPost httpPost = new HttpPost(ServerUrl.of(httpUrl));
        // 设置请求头
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        // 封装请求参数
        StringEntity entity = new StringEntity(json, "UTF-8");
        // 设置请求参数
        httpPost.setEntity(entity);
        //执行请求
        CloseableHttpResponse response = client.execute(httpPost);
        //获取响应的内容
        String responseContent = EntityUtils.toString(response.getEntity(), "UTF-8");
        response.close();
        client.close();

        return responseContent;

    }
}
