/*
 * Shows usage terms and, once the user ticks the agreement box and presses the button, runs a
 * chain of server calls: register the user, fetch a token, apply for an account, then open
 * RideCodeActivity. Each step signs its JSON through PayDao.UsedSignature, posts the signed string
 * on a new thread and reports back by sending a message to postHandler, which starts the next step
 * on the main thread. The order is registration then message 2, the token request then message 1,
 * the account application then GETACCOUNTLIST or SAVEACCOUNTINFO, and the account list then
 * SAVEACCOUNTINFO. Steps share state through shared preferences such as Password, Token, UID and
 * AccountNO, and through the account and uid fields.
 */
package com.galtania.xgbus.pay.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.pay.dao.PayDao;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UsedKnowActivity extends BaseActivity {
    /**
     * These codes differ from the literal 1 and 2 used by the other steps, so all four cases in
     * handleMessage stay distinct.
     */
    private final static int GETACCOUNTLIST = 100;
    private final static int SAVEACCOUNTINFO = 200;

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.cb_next)
    CheckBox cb_next;
    @BindView(R.id.btn_load)
    Button btn_load;

    /**
     * Written by the click handler and by postHandler, both on the main thread; account and uid
     * are reused by later steps of the chain.
     */
    private String data;
    private String password;
    private String account;
    private String uid;
    private String companyCode;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_back, R.id.btn_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_load:
                // Nothing happens unless Utils.isFastClick() returns true, and nothing is sent
                // until the agreement box is checked.
                if (Utils.isFastClick()) {
                    if (cb_next.isChecked()) {
                        String stringPhone = SystemUtil.getSharedString("account");
                        if (stringPhone.length() >= 6) {
                            // The password is the MD5 of the last six characters of the stored
                            // account; for an 11-character account these are the characters at
                            // indexes 5 to 10. It is saved as Password so the token step can log
                            // in with it. With fewer than six characters, the field keeps its
                            // previous value.
                            String mingma = stringPhone.substring(stringPhone.length() - 6);
                            password = MyUtils.MD5(mingma);
                            SystemUtil.setSharedString("Password", password);
                        }
                        // Registration request; its signed form goes to sendHttpPost, which
                        // triggers the token step.
                        data = "{\"UserType\":\"MOBILE\",\"MobilePhone\":\"" + stringPhone + "\",\"Password\":\"" + password + "\"}";
                        PayDao.getInstance().UsedSignature(this, data, "http://api.transit.example/api/sl/PostUserReg", new BaseCallBack() {
                            @Override
                            public void success(Object o) {
                                final String data95 = (String) o;
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            sendHttpPost("http://api.transit.example/api/sl/PostUserReg", data95);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }

                            @Override
                            public void fail(Object o) {
                            }
                        });
                    } else {
                        Toast.makeText(this, "请勾选我已阅读", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected int setViewId() {
        return R.layout.acitvity_usedknow;
    }

    @Override
    protected void init() {
        title_text.setText("使用须知");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Last step of the chain: asks PayDao to save the account and, on success, opens the ride code
     * screen.
     */
    private void saveAccountInfo() {
        PayDao.getInstance().saveAccountInfo(this, new BaseCallBack() {
            @Override
            public void success(Object o) {
                Intent intent = new Intent(UsedKnowActivity.this, RideCodeActivity.class);
                startActivity(intent);
            }

            @Override
            public void fail(Object o) {

            }
        });
    }

    /**
     * 获取账户列表
     */
    private void getAccountList() {
        // The body is just the uid as a JSON string literal; a uid of 42 becomes the text "42"
        // with the double quotes included.
        String data1117 = "\"" + uid + "\"";

        PayDao.getInstance().UsedSignature(this, data1117, "http://api.transit.example/api/sl/GetAccountList", new BaseCallBack() {
            @Override
            public void success(Object o) {
                final String data95 = (String) o;
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            sendHttpPostHaveToken3("http://api.transit.example/api/sl/GetAccountList", data95);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void fail(Object o) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendHttpPostHaveToken3(String url, String data87) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        String bb = "bearer " + SystemUtil.getSharedString("Token");
        httpPost.addHeader("authorization", bb);
        HttpEntity data99 = new StringEntity(data87);
        httpPost.setEntity(data99);
        CloseableHttpResponse httpResponse = httpClient.execute(httpPost);
        HttpEntity result = httpResponse.getEntity();
        String resu84 = EntityUtils.toString(result, "UTF-8");

        Gson gson = new Gson();
        Map<String, Object> maps908 = gson.fromJson(resu84, HashMap.class);
        ArrayList<Map<String, Object>> l = (ArrayList<Map<String, Object>>) maps908.get("Data");
        SystemUtil.setSharedString("AccountNO", (String) l.get(0).get("AccountNO"));
        postHandler.sendEmptyMessage(SAVEACCOUNTINFO);
        httpResponse.close();
        httpClient.close();
    }


    @SuppressLint("HandlerLeak")
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 follows a successful token fetch, so sendHttpPost1 has just stored
                    // UID; account was set while handling message 2.
                    uid = SystemUtil.getSharedString("UID");
                    String data1118 = "{\"UID\":\"" + uid + "\",\"MobilePhone\":\"" + account + "\",\"VerifyCode\":\"1379\",\"OPCode\":\"4320\"}";

                    PayDao.getInstance().UsedSignature(UsedKnowActivity.this, data1118, "http://api.transit.example/api/sl/PostAccountApply", new BaseCallBack() {
                        @Override
                        public void success(Object o) {
                            final String data95 = (String) o;
                            // isFristLogin is set to 0 as soon as signing succeeds, before the
                            // account application itself is sent.
                            SystemUtil.setSharedString("isFristLogin", "0");
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        sendHttpPostHaveToken("http://api.transit.example/api/sl/PostAccountApply", data95);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void fail(Object o) {

                        }
                    });
                    // The activity finishes right after the application request is dispatched,
                    // without waiting for its result; the remaining steps still report through
                    // postHandler.
                    UsedKnowActivity.this.finish();
                    break;
                case 2:
                    // Message 2 follows registration: it logs in with the user name MOBILE. plus
                    // the account and the Password stored at the button click.
                    String loginPassword = SystemUtil.getSharedString("Password");
                    account = SystemUtil.getSharedString("account");
                    data = "{\"UserName\":\"MOBILE." + account + "\",\"Password\":\"" + loginPassword + "\"}";

                    PayDao.getInstance().UsedSignature(UsedKnowActivity.this, data, "http://api.transit.example/api/sl/GetToken", new BaseCallBack() {
                        @Override
                        public void success(Object o) {
                            final String data95 = (String) o;
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        sendHttpPost1("http://api.transit.example/api/sl/GetToken", data95);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }

                        @Override
                        public void fail(Object o) {

                        }
                    });

                    // Nothing here waits for the token request, so these reads may return values
                    // saved before it completes.
                    account = SystemUtil.getSharedString("account");
                    uid = SystemUtil.getSharedString("UID");
                    companyCode = SystemUtil.getSharedString("companyCode");
                    token = SystemUtil.getSharedString("Token");

                    break;
                case GETACCOUNTLIST:
                    getAccountList();
                    break;
                case SAVEACCOUNTINFO: // 跳转乘车二维码页面
                    saveAccountInfo();
                    break;
            }
        }
    };


    /**
     * Sends the account application. Gson reads the numeric Code as a Double, so a code of 2001
     * becomes the text 2001.0, which contains 2001 and leads to GETACCOUNTLIST to look up the
     * existing account. Any other code stores Data as AccountNO and goes straight to
     * SAVEACCOUNTINFO.
     */
    public String sendHttpPostHaveToken(String url, String data87) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        String bb = "bearer " + SystemUtil.getSharedString("Token");
        httpPost.addHeader("authorization", bb);
        HttpEntity data99 = new StringEntity(data87);
        httpPost.setEntity(data99);
        CloseableHttpResponse httpResponse = httpClient.execute(httpPost);
        HttpEntity result = httpResponse.getEntity();
        String resu84 = EntityUtils.toString(result, "UTF-8");

        Gson gson = new Gson();
        Map<String, Object> maps90 = gson.fromJson(resu84, HashMap.class);

        Double aDouble = (Double) maps90.get("Code");
        String valueOf = "" + aDouble;

        if (valueOf.contains("2001")) {
            postHandler.sendEmptyMessage(GETACCOUNTLIST);
        } else {
            SystemUtil.setSharedString("AccountNO", (String) maps90.get("Data"));
            postHandler.sendEmptyMessage(SAVEACCOUNTINFO);
        }

        httpResponse.close();
        httpClient.close();
        return resu84;
    }

    /**
     * Sends the login request without a bearer header, then stores the returned Token, ExpireTime,
     * UID, CompanyCode and UserType before sending message 1.
     */
    public String sendHttpPost1(String url, String data87) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        HttpEntity data99 = new StringEntity(data87);
        httpPost.setEntity(data99);
        CloseableHttpResponse httpResponse = httpClient.execute(httpPost);
        HttpEntity result = httpResponse.getEntity();
        String resu84 = EntityUtils.toString(result, "UTF-8");
        Gson gson = new Gson();
        Map<String, Object> maps908 = gson.fromJson(resu84, HashMap.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) maps908.get("Data");

        SystemUtil.setSharedString("Token", (String) map.get("Token"));
        SystemUtil.setSharedString("ExpireTime", (String) map.get("ExpireTime"));

        // UID arrives as a JSON number, which Gson gives as a Double; intValue drops the fraction,
        // so 42.0 is stored as 42.
        Double aDouble = (Double) map.get("UID");
        String valueOf = "" + aDouble.intValue();
        SystemUtil.setSharedString("UID", valueOf);

        SystemUtil.setSharedString("CompanyCode", (String) map.get("CompanyCode"));
        SystemUtil.setSharedString("UserType", (String) map.get("UserType"));
        postHandler.sendEmptyMessage(1);
        httpResponse.close();
        httpClient.close();
        return resu84;
    }


    /**
     * Sends the registration request; message 2 is sent whatever the reply contains, and then the
     * activity is finished.
     */
    public String sendHttpPost(String url, String data87) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        HttpEntity data99 = new StringEntity(data87);
        httpPost.setEntity(data99);
        CloseableHttpResponse httpResponse = httpClient.execute(httpPost);
        HttpEntity result = httpResponse.getEntity();
        String resu84 = EntityUtils.toString(result, "UTF-8");
        postHandler.sendEmptyMessage(2);
        httpResponse.close();
        httpClient.close();
        UsedKnowActivity.this.finish();
        return resu84;
    }

}
