/*
 * Shows a ride QR code and the card balance, and refreshes the code every 20 seconds. onCreate
 * logs in with a password derived from the stored account. The token reply stores the token and
 * UID and makes postHandler fetch card info. The card-info reply stores the balance and makes
 * postHandler run initInfo, which shows the balance, requests the code and starts the timer.
 * PayDao signs every request before it is posted on its own thread, and worker threads pass
 * results back only through postHandler messages.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CardADBean;
import com.galtania.xgbus.pay.dao.PayDao;
import com.galtania.xgbus.util.AppUtils;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.util.ServerUrl;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RideCodeActivity extends BaseActivity {

    private static final String TAG = "RideCodeActivity";
    /**
     * 获取卡实时信息
     */
    private static final int GETACCOUNTINFO = 1;

    private static final int GETTOKEN = 3;//获取Token
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.iv_img)
    ImageView iv_img;//广告图片//

    private String account;
    private String password;
    private String balancetotal;//卡余额
    private String accountNO;//卡号
    private String key;
    private String orderNo;
    /**
     * Gates the failure toast. Message 5 shows a toast only while this is true and then sets it
     * false, so repeated failures show one toast until the code image is tapped again.
     */
    private boolean isShowChange = true;
    /**
     * Written by sendHttpPostHaveTokenForCode on a worker thread and read by message 2 on the main
     * thread, which shows whatever value is current when it runs.
     */
    private Bitmap bitmap;
    //获取ad
    private static final int CARDAD = 11;
    /**
     * Set from the card_AD callback. It may still be null when the card is tapped or when message
     * CARDAD arrives, which hasCardAd guards.
     */
    private CardADBean adBean;

    /** whether the card picture's reply has come with a row (the card can be tapped before it) */
    private boolean hasCardAd() {
        return adBean != null && adBean.getJsondata() != null && !adBean.getJsondata().isEmpty();
    }

    @Override
    protected int setViewId() {
        return R.layout.acitvity_ridecode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        AppUtils.UpWindowLight(this);

        account = SystemUtil.getSharedString("account");
        accountNO = SystemUtil.getSharedString("AccountNO");
        // The password is the MD5 of the last six characters of the account: for length n,
        // characters n-6 to n-1. A shorter account leaves password at its previous value, null on
        // a fresh activity, and the body then holds the text null.
        if (account.length() >= 6) {
            password = MyUtils.MD5(account.substring(account.length() - 6));
            SystemUtil.setSharedString("Password", password);
        }
        // data and url are fields; the worker thread reads url when it runs, not when it is
        // created.
        data = "{\"UserName\":\"MOBILE." + account + "\",\"Password\":\"" + password + "\"}";
        url = "http://api.transit.example/api/sl/GetToken";
        // fail is empty, so a signing failure leaves the screen without token, balance or code,
        // and no timer is started.
        PayDao.getInstance().UsedSignature(this, data, url, new BaseCallBack() {
            @Override
            public void success(Object object) {
                final String s = (String) object;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendHttpPost(url, s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed token request becomes message 5, so it shows a toast only
                            // while isShowChange is true.
                            postHandler.sendMessage(postHandler.obtainMessage(5, "获取Token失败"));
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void fail(Object object) {
            }
        });

    }

    /**
     * 初始化显示卡信息和二维码
     */
    private void initInfo() {
        // Runs on the main thread from message 10, after a balance reply. It shows the stored
        // balance, requests a new code and restarts the timer. Removing the pending runnable first
        // keeps a single 20-second cycle even when initInfo runs again.
        String balance = SystemUtil.getSharedString("Balance");
        tv_balance.setText("余额：" + balance + "元");
        loadCode(accountNO);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 20000);
    }
    private String url;
    private String data;

    private void loadCode(String accountNo) {
        String AccountNo = accountNo;
        // The code request names the stored UID and the given card number. Failures in signing or
        // posting are only logged, and the previous code image stays shown.
        String data = "{\"UID\":\"" + SystemUtil.getSharedString("UID") + "\",\"AccountNO\":\"" + AccountNo + "\"}";
        String url = "http://api.transit.example/api/sl/PostAccountDebit";
        PayDao.getInstance().UsedSignature(this, data, url, new BaseCallBack() {
            @Override
            public void success(Object object) {
                final String body = (String) object;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = "http://api.transit.example/api/sl/PostAccountDebit";
                            sendHttpPostHaveTokenForCode(url, body);
                            //发送post请求
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void fail(Object object) {
            }
        });


    }

    /**
     * 获取卡信息
     */
    private void codeMessageInfo() {
        accountNO = SystemUtil.getSharedString("AccountNO");
        // accountNO is read again from storage here, so later loadCode calls use the stored value.
        // The request body is the card number alone, written as a quoted JSON string.
        String accountNOData = "\"" + accountNO + "\"";
        String url = "http://api.transit.example/api/sl/GetAccountInfo";
        PayDao.getInstance().UsedSignature(this, accountNOData, url, new BaseCallBack() {
            @Override
            public void success(Object object) {
                final String body = (String) object;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = "http://api.transit.example/api/sl/GetAccountInfo";
                            sendHttpPostHaveToken(url, body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void fail(Object object) {
            }
        });
    }

    /**
     * Clicks whose id matches none of the cases below do nothing.
     */
    @OnClick({2131296524, 2131296552, 2131296525, 2131296910, 2131296457, 2131296692})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_adcard:
                // card_url stays null until the card picture reply has a row, and the details
                // screen then receives null.
                String card_url = hasCardAd() ? adBean.getJsondata().get(0).getCard_url() : null;
                // The details screen opens only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, CardDetailsActivity.class);
                    intent.putExtra("Balance", SystemUtil.getSharedString("Balance"));
                    intent.putExtra("AccountNO", SystemUtil.getSharedString("AccountNO"));
                    intent.putExtra("card_url", card_url);
                    startActivity(intent);
                }
                break;
            case R.id.ll_recharge:
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, RechargeCardActivity.class);
                    intent.putExtra("Balance", SystemUtil.getSharedString("Balance"));
                    startActivity(intent);
                }
                break;
            case R.id.iv_code:
                // Tapping the code lets the failure toast show again, reloads the code and card
                // info, and shows the cached balance at once. The balance reply later runs
                // initInfo, which loads the code once more and restarts the timer.
                isShowChange = true;
                handler.removeCallbacks(runnable);
                loadCode(accountNO);
                codeMessageInfo();
                String balance = SystemUtil.getSharedString("Balance");
                tv_balance.setText("余额：" + balance + "元");
                handler.postDelayed(runnable, 20000);
                break;
            case R.id.tv_refush:
                // The refresh control only reloads the code and restarts the 20-second wait; the
                // balance is left as it is.
                handler.removeCallbacks(runnable);
                loadCode(accountNO);
                handler.postDelayed(runnable, 20000);
                break;
        }
    }

    /**
     * Main-thread handler used only to time runnable; request results travel through postHandler.
     */
    Handler handler = new Handler();

    /**
     * 延时
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run requests a new code and posts itself again 20000 ms later. It keeps
            // repeating until it is removed by a click, by initInfo or in onDestroy.
            loadCode(accountNO);
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * 发送post请求
     * 需要token
     *
     * @param url
     * @param data
     * @throws Exception
     */
    public void sendHttpPostHaveToken3(String url, String data) throws Exception {
        // Posts with the bearer token, stores AccountNO from the first element of the Data list
        // and sends GETACCOUNTINFO, so card info is fetched for that number. An empty Data list
        // makes get(0) throw.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        httpPost.setEntity(new StringEntity(data));
        CloseableHttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        String rev = EntityUtils.toString(entity, "UTF-8");
        Gson gson = new Gson();
        HashMap dataMap = gson.fromJson(rev, HashMap.class);
        List map = (List) dataMap.get("Data");
        HashMap dataMap1 = (HashMap) map.get(0);
        SystemUtil.setSharedString("AccountNO", (String) dataMap1.get("AccountNO"));
        postHandler.sendEmptyMessage(GETACCOUNTINFO);
        response.close();
        httpClient.close();
    }

    private String rev;
    /**
     * Set in onDestroy so a balance reply that arrives later does not run initInfo and restart the
     * timer.
     */
    private boolean destroyed;

    @SuppressLint("HandlerLeak")
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETACCOUNTINFO:
                    // onCreate read accountNO first, and codeMessageInfo reads it again from
                    // storage.
                    if (accountNO != null) {
                        codeMessageInfo();
                    }
                    break;
                case GETTOKEN:
                    break;
                case 2:
                    if (iv_code != null) {
                        iv_code.setImageBitmap(bitmap);
                    }
                    break;
                case 5:
                    String error = (String) msg.obj;
                    try {
                        if (isShowChange) {
                            Toast.makeText(RideCodeActivity.this, error, Toast.LENGTH_SHORT).show();
                            isShowChange = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CARDAD:
                    if (!hasCardAd()) {
                        break;
                    }
                    String image = adBean.getJsondata().get(0).getCard_url();
                    // Glide loads the picture URL into iv_img and shows the default card
                    // background until the image arrives.
                    Glide.with(RideCodeActivity.this).load(image).placeholder(R.drawable.recordcard_default_bj).into(iv_img);
                    break;

                case 10:
                    if (!destroyed) {
                        initInfo();
                    }
                    break;
            }
        }
    };

    /**
     * 发送post请求
     * 获取token
     *
     * @param url
     * @param data
     * @throws Exception
     */
    public void sendHttpPost(String url, String data) throws Exception {
        // Posts the signed login body without an authorization header, then stores Token,
        // ExpireTime, UID, CompanyCode and UserType for later requests. Gson reads the UID as a
        // Double, so 1234.0 becomes the text 1234 after intValue. A missing Data object or a field
        // of another type throws, and the caller turns that into message 5.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        StringEntity stringEntity = new StringEntity(data);
        httpPost.setEntity(stringEntity);
        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            String rev = EntityUtils.toString(entity, "UTF-8");
            Gson gson = new Gson();
            HashMap dataMap = gson.fromJson(rev, HashMap.class);
            Map TokenMap = (Map) dataMap.get("Data");
            String getToken = (String) TokenMap.get("Token");
            String getExpireTime = (String) TokenMap.get("ExpireTime");
            Double double1 = (Double) TokenMap.get("UID");
            int a = double1.intValue();
            String getUID = "" + a + "";
            String getCompanyCode = (String) TokenMap.get("CompanyCode");
            String getUserType = (String) TokenMap.get("UserType");
            SystemUtil.setSharedString("Token", getToken);
            SystemUtil.setSharedString("ExpireTime", getExpireTime);
            SystemUtil.setSharedString("UID", getUID);
            SystemUtil.setSharedString("CompanyCode", getCompanyCode);
            SystemUtil.setSharedString("UserType", getUserType);
            postHandler.sendEmptyMessage(GETACCOUNTINFO);
        } finally {
            if (response != null) {
                response.close();
            }
            httpClient.close();
        }
    }

    /**
     * 发送post请求
     * 持卡人信息接口
     *
     * @param url
     * @param data
     * @throws Exception
     */
    public String sendHttpPostHaveToken(String url, String data) throws Exception {
        // Gson reads Code as a Double, so 0.0 becomes the text 0. Only code 0 with a Data object
        // stores Balance and FeeBalance and sends message 10. Other replies change nothing on
        // screen, and exceptions are only logged by the caller.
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
            double mCode = (double) dataMap.get("Code");
            int mCode2 = (int) mCode;
            String getCode = mCode2 + "";
            Map map = (Map) dataMap.get("Data");
            if (getCode.equals("0") && map != null) {
                double mbalancetotal = (double) map.get("Balance");
                // The pattern "#.00" keeps two decimals and drops a leading zero. So 0.5 formats
                // as .50, and the check below turns it into 0.50, while 12.3 stays 12.30.
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                String mbalancetotal2 = decimalFormat.format(mbalancetotal);
                boolean isbalance = ".".equals(mbalancetotal2.substring(0, 1));
                if (isbalance) {
                    balancetotal = "0" + mbalancetotal2;
                } else {
                    balancetotal = mbalancetotal2;
                }
                SystemUtil.setSharedString("Balance", balancetotal);
                double double1 = (double) map.get("FeeBalance");
                // FeeBalance is truncated to a whole number, so 3.9 is stored as 3.
                int a = (int) double1;
                String FeeBalance = "" + a + "";
                SystemUtil.setSharedString("FeeBalance", FeeBalance);
                postHandler.sendEmptyMessage(10);
            }
            return rev;
        } finally {
            if (response != null) {
                response.close();
            }
            httpClient.close();
        }
    }

    @Override
    protected void init() {
        // Requests the card picture. Success stores the bean and leaves showing it to message
        // CARDAD on postHandler, and a failure is ignored.
        PayDao.getInstance().card_AD(this, new BaseCallBack() {
            @Override
            public void success(Object object) {
                adBean = (CardADBean) object;
                postHandler.sendEmptyMessage(CARDAD);
            }

            @Override
            public void fail(Object object) {
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }


    /**
     * 发送post请求
     * 需要token
     * 获取动态二维码图片
     *
     * @param url
     * @param data
     * @throws Exception
     */
    public String sendHttpPostHaveTokenForCode(String url, String data) throws Exception {
        // With code 0 and a Data string, the first 22 characters are skipped, the rest is
        // Base64-decoded into bitmap, and message 2 shows it. A Data string shorter than 22
        // characters makes substring throw, which the caller only logs. Any other code sends the
        // reply's Message value as message 5.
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
            double mCode = (double) dataMap.get("Code");
            int mCode2 = (int) mCode;
            String getCode = mCode2 + "";
            if (getCode.equals("0")) {
                String byte64Image = (String) dataMap.get("Data");
                if (byte64Image != null) {
                    byte[] decode = Base64.decode(byte64Image.substring(22, byte64Image.length()), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);//真正的二维码图片
                    postHandler.sendEmptyMessage(2);
                }
            } else {
                Message mess = new Message();
                Object message = dataMap.get("Message");
                mess.what = 5;
                mess.obj = message;
                postHandler.sendMessage(mess);
            }
            return rev;
        } finally {
            if (response != null) {
                response.close();
            }
            httpClient.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Marks the activity destroyed and removes all callbacks and messages from both handlers.
        // This stops the 20-second cycle and drops queued results that would otherwise touch
        // views.
        super.onDestroy();
        destroyed = true;
        postHandler.removeMessages(5);
        handler.removeCallbacks(runnable);
        postHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }
}
