/*
 * Shows one card's balance, number and image, all taken from the launching Intent, and sends taps
 * on its tiles to the recharge, record and usage screens. On creation it also fetches a login
 * token. The stored account and password are packed into a JSON header, and PayDao.UsedSignature
 * turns that header into a request body. On success, a background thread posts the body through
 * sendHttpPost, which saves the returned token fields into shared storage for later authorised
 * calls. initInfo keeps the balance in a field so the recharge screen can receive it.
 */
package com.galtania.xgbus.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.pay.dao.PayDao;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.util.ServerUrl;

import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;

public class CardDetailsActivity extends BaseActivity {
    /**
     * Balance text from the Intent, or "0" when the extra is absent; it is passed unchanged to the
     * recharge screen.
     */
    private
    String balance;
    @BindView(R.id.iv_recharge_record)
    ImageView iv_recharge_record;
    @BindView(R.id.iv_ride_record)
    ImageView iv_ride_record;
    @BindView(R.id.iv_used_know)
    ImageView iv_used_know;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_card_meony)
    TextView tv_card_meony;
    @BindView(R.id.tv_card_numb)
    TextView tv_card_numb;

    @Override
    protected int setViewId() {
        return R.layout.acitvity_carddetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String password = SystemUtil.getSharedString("Password");
        String UserName = SystemUtil.getSharedString("account");
        // "MOBILE." is put before the stored account, so account abc gives the UserName field
        // MOBILE.abc.
        String headJson = "{\"UserName\":\"" + "MOBILE." + UserName + "\"" + "," + "\"" + "Password" + "\"" + ":" + "\"" + password + "\"" + "}";
        if (headJson != null) {
            // UsedSignature gets the header JSON and the token URL. Its success value is cast to
            // String and used as the POST body below, so it must be a String.
            PayDao.getInstance().UsedSignature(this, headJson, "https://api.transit.example/api/sl/GetToken", new BaseCallBack() {
                @Override
                public void success(Object aaa) {
                    final String responseString = (String) aaa;
                    // The post runs off the main thread because Android rejects network calls
                    // there. Any exception, including a failed parse, is only printed, and no
                    // token is saved.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendHttpPost("https://api.transit.example/api/sl/GetToken", responseString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                }

                @Override
                public void fail(Object bbb) {

                }
            });
        }
        // initInfo runs as soon as the request is scheduled and does not wait for it, so the
        // labels fill in at once.
        initInfo();
    }

    private void initInfo() {
        // With no Balance extra the label reads "0元".
        balance = getIntent().getStringExtra("Balance");
        if (balance == null) {
            balance = "0";
        }
        // The account number is shown as given; a missing extra leaves the label empty.
        String aa = getIntent().getStringExtra("AccountNO");
        tv_card_meony.setText(balance +
                "元");
        tv_card_numb.setText(aa);
    }

    @OnClick({R.id.iv_recharge_card, R.id.ll_back, R.id.iv_recharge_record, R.id.iv_ride_record, R.id.iv_used_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recharge_card:
                // Each navigation tap first checks Utils.isFastClick(), and the target screen
                // opens only when it returns true.
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, RechargeCardActivity.class);
                    // The recharge screen receives the same balance string that is shown here.
                    intent.putExtra("Balance", balance);
                    startActivity(intent);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_recharge_record:
                if (Utils.isFastClick()) {
                    startActivity(new Intent(this, RechargeRecordActivity.class));
                }
                break;
            case R.id.iv_ride_record:
                if (Utils.isFastClick()) {
                    startActivity(new Intent(this, RideRecordActivity.class));
                }
                break;
            case R.id.iv_used_know:
                if (Utils.isFastClick()) {
                    startActivity(new Intent(this, UsedKnowActivity1.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void init() {
        title_text.setText("卡片详情");
    }

    @Override
    protected void loadData() {
        // The card image URL comes from the Intent, and the placeholder drawable shows until the
        // image loads.
        String card_url = getIntent().getStringExtra("card_url");
        Glide.with(this).load(card_url).placeholder(R.drawable.recordcard_default_bj).into(iv_img);
    }

    /**
     * Posts json as the body to the resolved URL and reads the whole response as UTF-8. When the
     * response carries a Data object, it copies Token, ExpireTime, UID, CompanyCode and UserType
     * into shared storage. The raw body is returned either way.
     */
    public String sendHttpPost(String httpUrl, String json) throws Exception {
        //创建httpclient工具对象
        CloseableHttpClient client = HttpClients.createDefault();
        //创建post请求对象
        HttpPost httpPost = new HttpPost(ServerUrl.of(httpUrl));
        // 设置请求头
        httpPost.addHeader("content-type", "application/json");
        // 封装请求参数
        StringEntity entity = new StringEntity(json);
        // 设置请求参数
        httpPost.setEntity(entity);
        //执行请求
        CloseableHttpResponse response = client.execute(httpPost);
        //获取响应的内容
        String responseContent = EntityUtils.toString(response.getEntity(), "UTF-8");
        LogUtil.e("sendHttpPost: responseContent received");
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        // Parsing into a raw HashMap makes Gson return nested objects as maps and every JSON
        // number as a Double.
        map = gson.fromJson(responseContent, map.getClass());
        Map<String, Object> info = (Map<String, Object>) map.get("Data");
        // Without a Data object nothing is stored, and any earlier token values stay.
        if (info != null) {
            //保存信息
            SystemUtil.setSharedString("Token", (String) info.get("Token"));
            SystemUtil.setSharedString("ExpireTime", (String) info.get("ExpireTime"));
            // So UID arrives as a Double, e.g. 42.0, which is narrowed to 42 and stored as "42". A
            // missing UID throws here, and the fields after it are not saved.
            int UID = (int) ((Double) info.get("UID")).doubleValue();
            SystemUtil.setSharedString("UID", UID + "");
            SystemUtil.setSharedString("CompanyCode", (String) info.get("CompanyCode"));
            SystemUtil.setSharedString("UserType", (String) info.get("UserType"));
        }
        response.close();
        client.close();
        return responseContent;
    }

}
