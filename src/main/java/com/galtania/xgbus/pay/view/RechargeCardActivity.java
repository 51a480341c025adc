/*
 * Lets the user pick a top-up amount for the account stored under AccountNO and pays it through
 * the WeChat SDK. On start it shows the account number and the Balance extra, and fetches account
 * info on a background thread. Commit runs a chain: a top-up request built through
 * PayDao.UsedSignature and posted on a worker thread stores OrderNo and Key; messages to
 * postHandler then create an order and place it; sendReq opens the payment; and payMethod polls
 * the order until it reports paid or an error code. Shared preferences and postHandler are how the
 * worker threads and callbacks hand data to each other.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Rechargecardbean;
import com.galtania.xgbus.bean.WXOrderBean;
import com.galtania.xgbus.bean.WXPayBean;
import com.galtania.xgbus.pay.dao.PayDao;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.ServerUrl;
import com.galtania.xgbus.weight.LoadingDialog;
import com.galtania.xgbus.weight.Singleton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeCardActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = RechargeCardActivity.class.getSimpleName();
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_card_numb)
    TextView tv_card_numb;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.mRb1)
    RadioButton mRb1;
    @BindView(R.id.mRb2)
    RadioButton mRb2;
    @BindView(R.id.mRb3)
    RadioButton mRb3;
    @BindView(R.id.mRb4)
    RadioButton mRb4;
    @BindView(R.id.mRb5)
    RadioButton mRb5;
    @BindView(R.id.mRb6)
    RadioButton mRb6;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    @BindView(R.id.tv_card_balance)
    TextView tv_card_balance;
    /**
     * Amount sent with the top-up and the order. It keeps its last value if no amount button is
     * checked at commit.
     */
    private String meoney = "5";
    /**
     * Message codes for postHandler. CREATORDER and PLACEORDER each make a PayDao call, and any
     * code without a case, such as the 10 sent after account info loads, falls to the default
     * branch.
     */
    private static final int PAYCALLBACK = 1;
    private static final int CREATORDER = 2;
    private static final int PLACEORDER = 3;
    private static final int PAY_SUCCESS = 4;
    private IWXAPI msgApi;
    /**
     * Set in onCreate to the most recently created activity.
     */
    public static RechargeCardActivity instance = null;
    private String responseContent;
    private String rev;
    private String accountNO;
    /**
     * Created on the main thread along with the activity, so handleMessage runs there. Worker
     * threads that finish HTTP calls send codes here to get back onto the main thread before
     * calling PayDao and showing toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler postHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAYCALLBACK:
                    if ("账户充值成功".equals(message)) {
                        String orderNo = SystemUtil.getSharedString("OrderNo");
                        String key = SystemUtil.getSharedString("Key");
                        accountNO = SystemUtil.getSharedString("AccountNO");
                        String params = "{\"OrderNO\":\"" + orderNo + "\",\"PayResult\":\"1\",\"PayMsg\":\"支付成功\",\"AccountNO\":\"" + accountNO + "\",\"PayMethod\":\"-1\",\"Key\":\"" + key + "\"}";
                    }
                    break;
                case CREATORDER:
                    // Creates the order for the amount in meoney. The first order entry's fields
                    // are saved to shared preferences and Singleton, then passed on as PLACEORDER.
                    PayDao.getInstance().UsedSignaturePay(RechargeCardActivity.this, meoney, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {
                            WXOrderBean wxOrderBean = (WXOrderBean) obj;
                            // Only the first jsondata entry is used; an empty list throws here.
                            WXOrderBean.JsondataBean jsondataBean = wxOrderBean.getJsondata().get(0);
                            String order_id = jsondataBean.getOrder_id();
                            SystemUtil.setSharedString("order_id", order_id);
                            Singleton.getInstance().setOrder_Id(order_id);
                            String order_pay_momey = jsondataBean.getOrder_pay_momey();
                            // Stored before PLACEORDER divides it, so the preference keeps the
                            // value as the server sent it.
                            SystemUtil.setSharedString("order_pay_momey", order_pay_momey);
                            String order_create_date = jsondataBean.getOrder_create_date();
                            SystemUtil.setSharedString("order_create_date", order_create_date);
                            Message msg = new Message();
                            msg.what = PLACEORDER;
                            msg.obj = jsondataBean;
                            postHandler.sendMessage(msg);
                        }

                        @Override
                        public void fail(Object obj) {
                        }
                    });
                    break;
                case PLACEORDER:
                    WXOrderBean.JsondataBean obj = (WXOrderBean.JsondataBean) msg.obj;
                    // The order amount is divided by 100 before the order is placed. For example,
                    // "500" becomes 5.0 and is set back as "5.0". A non-numeric value throws
                    // NumberFormatException.
                    double v = Double.parseDouble(obj.getOrder_pay_momey());
                    obj.setOrder_pay_momey(v / 100 + "");
                    PayDao.getInstance().PlaceOrder(RechargeCardActivity.this, obj, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {
                            WXPayBean wxPayBean = (WXPayBean) obj;
                            WXPayBean.JsondataBean jsondataBean = wxPayBean.getJsondata().get(0);
                            Toast.makeText(RechargeCardActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                            // The WeChat payment request is filled from the placed order.
                            // packageValue must be the fixed text Sign=WXPay, which the WeChat SDK
                            // expects for app payments.
                            PayReq request = new PayReq();
                            request.appId = jsondataBean.getAppid();
                            request.partnerId = jsondataBean.getPartnerid();
                            request.prepayId = jsondataBean.getPrepayid();
                            request.nonceStr = jsondataBean.getNoncestr();
                            request.timeStamp = jsondataBean.getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = jsondataBean.getSign();
                            request.extData = "GJKCZ";
                            // Only a non-empty prepay id opens WeChat. Polling starts right after
                            // sendReq, without waiting for WeChat's own result.
                            if ((jsondataBean.getPrepayid() != null) && !"".equals(jsondataBean.getPrepayid())) {
                                msgApi.sendReq(request);
                                payMethod();
                            } else {
                                Toast.makeText(RechargeCardActivity.this, "订单号重复，请联系客服！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void fail(Object obj) {

                        }
                    });


                    break;
                default:
                    break;
            }

        }
    };
    private String message;
    /**
     * Poll counter passed to PlaceOrderRecharge1111. It starts at 0, grows with each retry and is
     * not reset between commits.
     */
    private int i = 0;
    /**
     * Loading dialog shown at commit and dismissed by payMethod when polling ends.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // msgApi must be created and registered here before PLACEORDER can call sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        accountNO = SystemUtil.getSharedString("AccountNO");
        tv_card_numb.setText(accountNO);

        // The account number is wrapped in quotes so that the body is a JSON string literal.
        String s = "\"" + accountNO + "\"";
        PayDao.getInstance().UsedSignature(RechargeCardActivity.this, s, "http://api.transit.example/api/sl/GetAccountInfo", new BaseCallBack() {
            @Override
            public void success(Object obj) {
                String body = (String) obj;
                // The HTTP call runs on a new thread because Android does not allow network access
                // on the main thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            sendHttpPostHaveTokenInfo("http://api.transit.example/api/sl/GetAccountInfo", body);//调用获取账户信息接口
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void fail(Object obj) {

            }
        });
        // The displayed balance comes from the Balance intent extra, not from the account info
        // fetched above. A missing extra shows "null元".
        String balance = getIntent().getStringExtra("Balance");
        tv_card_balance.setText(balance + "元");
    }

    @Override
    protected int setViewId() {
        return R.layout.acitvity_rechargerecard;
    }

    @Override
    protected void init() {
        title_text.setText("充值");
        mRb1.setOnCheckedChangeListener(this);
        mRb2.setOnCheckedChangeListener(this);
        mRb3.setOnCheckedChangeListener(this);
        mRb4.setOnCheckedChangeListener(this);
        mRb5.setOnCheckedChangeListener(this);
        mRb6.setOnCheckedChangeListener(this);
        // Checking mRb1 here makes "5" the preselected amount, matching meoney's initial value.
        mRb1.setChecked(true);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 轮询订单状态，直到已支付或返回错误
     */
    private void payMethod() {
        // Each call sends the current poll count i. A return code of 0 with status 已支付 ends
        // polling, and any non-zero return code also ends it. An unpaid status or a failure
        // retries at once with i incremented. Retries are new PayDao calls made from the callback,
        // not a loop.
        PayDao.getInstance().PlaceOrderRecharge1111(RechargeCardActivity.this, i + "", new BaseCallBack() {
            @Override
            public void success(Object obj) {
                WXOrderBean wxOrderBean = (WXOrderBean) obj;
                if (wxOrderBean.getReturncode() == 0) {
                    WXOrderBean.JsondataBean jsondataBean = wxOrderBean.getJsondata().get(0);
                    String orderStatus = jsondataBean.getOrder_status();
                    if ("已支付".equals(orderStatus)) {
                        // dialog is set on the commit path before payMethod can run, so it is
                        // non-null here.
                        dialog.dismiss();
                    } else {
                        i++;
                        payMethod();
                    }

                } else {
                    dialog.dismiss();
                }

            }

            @Override
            public void fail(Object obj) {
                i++;
                payMethod();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Choosing mRb1 to mRb3 clears rg_2, and choosing mRb4 to mRb6 clears rg_1, so a pick in
        // one group drops any pick in the other. isChecked is not read, so this also runs when a
        // button is unchecked.
        switch (buttonView.getId()) {
            case R.id.mRb1:
                rg_2.clearCheck();
                break;
            case R.id.mRb2:
                rg_2.clearCheck();
                break;
            case R.id.mRb3:
                rg_2.clearCheck();
                break;
            case R.id.mRb4:
                rg_1.clearCheck();
                break;
            case R.id.mRb5:
                rg_1.clearCheck();
                break;
            case R.id.mRb6:
                rg_1.clearCheck();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Parsed before the switch, so a missing or non-numeric Balance extra throws even for a
        // back click.
        double vBanlance = Double.parseDouble(getIntent().getStringExtra("Balance"));
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_commit:
                String s = "20";
                double v = Double.parseDouble(s);
                // For non-negative doubles the raw bit patterns order the same way as the values,
                // so comparing the longs compares the amounts. A balance of 25.0 is above 20.0 and
                // blocks the top-up, while 20.0 or less continues. This local i shadows the poll
                // counter field.
                long i = Double.doubleToLongBits(v);
                long i1 = Double.doubleToLongBits(vBanlance);
                if (i1 > i) {
                    // The button stays disabled and grey for the rest of this screen's life.
                    btn_commit.setClickable(false);
                    btn_commit.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    Toast.makeText(RechargeCardActivity.this, "为保障您的账户安全，请消费后再充值", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = new LoadingDialog(RechargeCardActivity.this, "充值中，请勿关闭");
                dialog.show();
                // The first checked button sets the amount; for example, mRb4 gives "30". With
                // none checked, meoney keeps its previous value.
                if (mRb1.isChecked()) {
                    meoney = "5";
                } else if (mRb2.isChecked()) {
                    meoney = "10";
                } else if (mRb3.isChecked()) {
                    meoney = "20";
                } else if (mRb4.isChecked()) {
                    meoney = "30";
                } else if (mRb5.isChecked()) {
                    meoney = "50";
                } else if (mRb6.isChecked()) {
                    meoney = "100";
                }

                String UID = SystemUtil.getSharedString("UID");
                String cardNo = accountNO;
                final String amount = meoney;
                String s1 = "-1";
                // PayMethodId is sent as "-1". The body is built by string concatenation, so the
                // values go in exactly as stored.
                final String params = "{\"UID\":\"" + UID + "\",\"AccountNO\":\"" + cardNo + "\",\"Amount\":\"" + amount + "\",\"PayMethodId\":\"" + s1 + "\"}";
                PayDao.getInstance().UsedSignature(RechargeCardActivity.this, params, "http://api.transit.example/api/sl/PostAccountTopup", new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        String body = (String) obj;
                        // sendHttpPostHaveToken runs on a worker thread, and its success continues
                        // the chain by sending CREATORDER to postHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sendHttpPostHaveToken("http://api.transit.example/api/sl/PostAccountTopup", body);//调用创建订单接口
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();


                    }

                    @Override
                    public void fail(Object obj) {

                    }
                });


                break;
            default:
                break;
        }
    }

    /**
     * 第一歩：携带token访问线下创建订单
     */
    public void sendHttpPostHaveToken(String data, final String body) throws Exception {
        // The Token preference is sent as a bearer authorization header, and the body is encoded
        // as UTF-8.
        CloseableHttpClient httpclient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(data));
        String token1 = SystemUtil.getSharedString("Token");
        String token = "bearer " + token1;
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", token);
        StringEntity entity = new StringEntity(body, "UTF-8");
        httpPost.setEntity(entity);
        CloseableHttpResponse response = httpclient.execute(httpPost);
        // Only a 200 status is read. Otherwise, or when the code is not 0 or the JSON is
        // malformed, nothing is sent to postHandler and the chain stops after this request.
        if (response.getStatusLine().getStatusCode() == 200) {
            responseContent = EntityUtils.toString(response.getEntity(), "UTF-8");
            try {
                Gson gson = new Gson();
                Rechargecardbean rechargecardbean = gson.fromJson(responseContent, Rechargecardbean.class);
                int code = rechargecardbean.getCode();
                if (code == 0) {
                    Rechargecardbean.DataBean data1 = rechargecardbean.getData();
                    String orderNo = data1.getOrderNo();
                    String key = data1.getKey();
                    // OrderNo and Key are saved for later steps. The PAYCALLBACK branch reads them
                    // back together with AccountNO.
                    SystemUtil.setSharedString("OrderNo", orderNo);
                    SystemUtil.setSharedString("Key", key);
                    postHandler.sendEmptyMessage(CREATORDER);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        response.close();
        httpclient.close();
    }

    /**
     * 携带token发送POST请求，返回响应内容
     */
    public String sendHttpPostHaveToken2(String url, String json) throws Exception {
        try {
            // Any exception, including one from the request itself, is swallowed by the catch
            // below.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ServerUrl.of(url));
            httpPost.addHeader("Content-Type", "application/json");
            httpPost.addHeader("Authorization", "bearer " + SystemUtil.getSharedString("Token"));
            StringEntity s = new StringEntity(json, "UTF-8");
            httpPost.setEntity(s);
            HttpResponse response = httpClient.execute(httpPost);
            int rsCode = response.getStatusLine().getStatusCode();
            if (rsCode == 200) {
                rev = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
        }
        // On a non-200 status or an exception, rev is not updated, so the result is whatever an
        // earlier call stored, or null if none has.
        return rev;
    }

    /**
     * 携带token获取账户信息，保存余额
     */
    public String sendHttpPostHaveTokenInfo(String data, final String body) throws Exception {
        CloseableHttpClient httpclient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(data));
        httpPost.addHeader("content-type", "application/json");

        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        // No charset is passed here, so HttpClient's default text encoding is used, unlike the
        // UTF-8 top-up request.
        StringEntity entity = new StringEntity(body);
        httpPost.setEntity(entity);
        // The status code is not checked; the body is parsed whatever the server returns.
        CloseableHttpResponse response = httpclient.execute(httpPost);
        String responseContent = EntityUtils.toString(response.getEntity(), "UTF-8");
        Gson gson = new Gson();
        // Parsed into an untyped map, where Gson turns JSON numbers into Double, which is why
        // Balance and FeeBalance can be cast to double. A missing Data or Balance field throws.
        HashMap h = gson.fromJson(responseContent, new HashMap().getClass());
        Map map = (Map) h.get("Data");
        double Balance = (double) map.get("Balance");
        SystemUtil.setSharedDouble("Balance", Balance);
        double FeeBalance = (double) map.get("FeeBalance");
        // FeeBalance is truncated toward zero before saving; for example, 12.9 is stored as "12".
        int i = (int) FeeBalance;
        SystemUtil.setSharedString("FeeBalance", i + "");
        // Code 10 has no case in postHandler and falls to its default branch.
        postHandler.sendEmptyMessage(10);
        response.close();
        httpclient.close();
        return responseContent;
    }
}
