/*
 * Links a stored account to a payment account by SMS verification against a remote HTTP API.
 * loadData builds a token request from the account and password saved at login, has
 * PayDao.UsedSignature produce the request body, and posts it on a worker thread. sendHttpPost
 * then stores the returned token and UID, and later requests send that token as a bearer header.
 * btn_msg asks the server to send a verify code, and btn_load submits the entered code and opens
 * RideCodeActivity. Every reply parsed by sendHttpPostHaveToken posts GETACCOUNTINFO to
 * postHandler, which fetches the account list and stores the first AccountNO.
 */
package com.galtania.xgbus.launch.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.util.EditTextCallBack;
import com.galtania.xgbus.util.EditTextCheck;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.ServerUrl;
import com.galtania.xgbus.weight.CustomButton;
import com.umeng.socialize.UMShareAPI;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity2 extends BaseActivity {

    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_msg)
        EditText etMsg;
    @BindView(R.id.btn_msg)
    CustomButton btnMsg;
    @BindView(R.id.btn_load)
    Button btnLoad;
    private boolean flag;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    private List<EditText> list;
    /**
     * url and data hold the last request target and body. loadData sets both, and btn_msg
     * overwrites data.
     */
    private String url;
    private String data;
    /**
     * account: 手机号
     */
    private String account;
    /**
     * The server user id as text. loadData first reads the stored value, then sendHttpPost
     * replaces it with the id from the token reply. Each request body embeds whatever value uid
     * holds at the moment the body is built.
     */
    private String uid;
    private String companyCode;
    private String accountNO;
    /**
     * The message code that tells postHandler to fetch the account list.
     */
    private static final int GETACCOUNTINFO = 1;

    @SuppressLint("HandlerLeak")
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETACCOUNTINFO:
                    // uid is wrapped in quotes so the body is a JSON string. For example, uid 42
                    // becomes "42" including the quote characters.
                    String spuid = "\"" + uid + "\"";
                    String gameAccountinfoUrl = "http://api.buspay.example:8888/api/sl/GetAccountList";
                    // UsedSignature produces the final body passed to success. The POST itself
                    // runs on a new thread because Android does not allow network calls on the
                    // main thread.
                    PayDao.getInstance().UsedSignature(LoginActivity2.this, spuid, gameAccountinfoUrl, new BaseCallBack() {
                        @Override
                        public void success(Object o) {
                            String statusData = (String) o;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        sendHttpPostHaveToken3(gameAccountinfoUrl, statusData);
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

                    break;
            }
        }
    };

    @Override
    protected int setViewId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        list.add(etMsg);

        new EditTextCheck(list, null, null).setEditTextCallBack(new EditTextCallBack() {
            @Override
            public void etCallBack(Boolean bean) {
                flag = bean.booleanValue();
            }

            @Override
            public void isEqual(Boolean bean) {
            }
        });
    }

    @Override
    protected void loadData() {
        //Key
        String key1 = SystemUtil.getSharedString("Password");
        //登录账号
        account = SystemUtil.getSharedString("account");
        // The stored values are inserted without escaping, so they must not contain quote
        // characters. For example, account 123 gives the UserName MOBILE.123.
        data = "{\"UserName\":\"MOBILE." + account + "\",\"Password\":\"" + key1 + "\"}";
        url = "http://api.buspay.example:8888/api/sl/GetToken";
        // The token request finishes asynchronously. The field reads below run before it returns,
        // so uid holds the stored value until sendHttpPost overwrites it.
        PayDao.getInstance().UsedSignature(this, data, url, new BaseCallBack() {
            @Override
            public void success(Object o) {
                String body = (String) o;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendHttpPost(url, body);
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
        //登录账号
        account = SystemUtil.getSharedString("account");
        uid = SystemUtil.getSharedString("UID");
        companyCode = SystemUtil.getSharedString("companyCode");
        // etPhone is a TextView here and only displays the stored account.
        etPhone.setText(account);
    }
    /**
     * Runs on a worker thread. It posts the signed body as JSON, parses the reply with Gson into a
     * Map, and stores the fields of Data. A reply without a Data object throws
     * NullPointerException, and the caller prints the stack trace.
     */
    public String sendHttpPost(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.setEntity(new StringEntity(body));
        CloseableHttpResponse closeableHttpResponse = httpClient.execute(httpPost);
        HttpEntity httpEntity = closeableHttpResponse.getEntity();
        String result = EntityUtils.toString(httpEntity, "UTF-8");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map = gson.fromJson(result, map.getClass());
        Map<String, Object> dataMap = (Map<String, Object>) map.get("Data");
        String Token = (String) dataMap.get("Token");
        String ExpireTime = (String) dataMap.get("ExpireTime");
        // Gson maps JSON numbers to Double, hence the double cast. For example, 1001 arrives as
        // 1001.0 and is stored as '1001'. A missing UID fails on unboxing.
        double UID = (double) dataMap.get("UID");
        String CompanyCode = (String) dataMap.get("CompanyCode");
        String UserType = (String) dataMap.get("UserType");
        SystemUtil.setSharedString("Token",Token);
        SystemUtil.setSharedString("ExpireTime", ExpireTime);
        SystemUtil.setSharedString("UID",(int)UID+"");
        // The field is updated as well, so the account-list and verify-code bodies built
        // afterwards use the server's id.
        uid = (int) UID + "";
        SystemUtil.setSharedString("CompanyCode", CompanyCode);
        SystemUtil.setSharedString("UserType",UserType);
        closeableHttpResponse.close();
        httpClient.close();
        return result;
    }
    @Override
    protected void initEvent() {
        // All three watcher methods are empty, so edits to etPhone trigger nothing.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Requests GetAccountInfo for the stored AccountNO, wrapped in quotes as a JSON string. The
     * signed reply goes to sendHttpPostHaveToken1, which stores Balance and FeeBalance.
     */
    private void codeMessageInfo() {
        String accountNo = "\"" + SystemUtil.getSharedString("AccountNO") + "\"";
        PayDao.getInstance().UsedSignature(this, accountNo, "http://api.buspay.example:8888/api/sl/GetAccountInfo", new BaseCallBack() {
            @Override
            public void success(Object o) {
                String body = (String) o;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendHttpPostHaveToken1("http://api.buspay.example:8888/api/sl/GetAccountInfo", body);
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

    @OnClick({R.id.btn_msg, R.id.btn_load, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msg:
                MyUtils.isPhoneNumber(etPhone.getText().toString().trim());
                // The body carries uid and the stored account as strings plus a fixed OPCode. uid
                // is whatever loadData or sendHttpPost last set.
                data = "{\"UID\":\"" + uid + "\",\"MobilePhone\":\"" + account + "\",\"OPCode\":\"4320\"}";
                PayDao.getInstance().UsedSignature(this, data, "http://api.buspay.example:8888/api/sl/SendVerifyCode", new BaseCallBack() {
                    @Override
                    public void success(Object o) {
                        String body = (String) o;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sendHttpPostHaveToken("http://api.buspay.example:8888/api/sl/SendVerifyCode", body);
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
                break;
            case R.id.btn_load:
                Editable text = etMsg.getText();
                // Only an empty or all-space code is rejected here; any other text is sent as
                // entered.
                if (text != null && text.toString().trim().length() > 0) {
                    String VerifyCode = etMsg.getText().toString().trim();
                    String data1 = "{\"UID\":\"" + uid + "\",\"MobilePhone\":\"" + this.account + "\",\"VerifyCode\":\"" + VerifyCode + "\",\"OPCode\":\"4320\"}";
                    PayDao.getInstance().UsedSignature(this, data1, "http://api.buspay.example:8888/api/sl/PostAccountApply",new BaseCallBack() {
                        @Override
                        public void success(Object o) {
                            //isFristLogin第一次登陆标志
                            SystemUtil.setSharedString("isFristLogin", "0");
                            String body = (String) o;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        sendHttpPostHaveToken("http://api.buspay.example:8888/api/sl/PostAccountApply", body);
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
                    // RideCodeActivity starts and this screen finishes as soon as the signature
                    // request is issued. The apply request and its reply are handled later on a
                    // worker thread and are not awaited here.
                    Intent intent = new Intent(this, RideCodeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Reads the bearer token stored by sendHttpPost, so it has to run after the token reply. Data
     * must be a non-empty JSON array, and only the first element's AccountNO is stored. For
     * example, with two accounts the first one wins.
     */
    public void sendHttpPostHaveToken3(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        httpPost.setEntity(new StringEntity(body));
        CloseableHttpResponse closeableHttpResponse = httpClient.execute(httpPost);
        HttpEntity httpEntity = closeableHttpResponse.getEntity();
        String result = EntityUtils.toString(httpEntity, "UTF-8");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map = gson.fromJson(result, map.getClass());
        List<Map<String, Object>> dataList = (List<Map<String, Object>>) map.get("Data");
        Map<String, Object> resultMap = dataList.get(0);
        String AccountNO = (String) resultMap.get("AccountNO");
        String accountNO = AccountNO;
        SystemUtil.setSharedString("AccountNO",accountNO);
        closeableHttpResponse.close();
        httpClient.close();
    }
    /**
     * Shared by the verify-code and apply requests, both sent with the stored bearer token.
     */
    public String sendHttpPostHaveToken(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        httpPost.setEntity(new StringEntity(body));
        CloseableHttpResponse closeableHttpResponse = httpClient.execute(httpPost);
        HttpEntity httpEntity = closeableHttpResponse.getEntity();
        String result = EntityUtils.toString(httpEntity, "UTF-8");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map = gson.fromJson(result, map.getClass());
        // When Data is an object, its values are stored under 'AccountNo'. That key differs from
        // the 'AccountNO' written by sendHttpPostHaveToken3. A null Data skips storage.
        Map<String, Object> AccountNOMap = (Map<String, Object>) map.get("Data");
        if (AccountNOMap != null) {
            String AccountNo = (String) AccountNOMap.get("AccountNo");
            String Balance = (String) AccountNOMap.get("Balance");
            String FeeBalance = (String) AccountNOMap.get("FeeBalance");
            SystemUtil.setSharedString("AccountNo",AccountNo);
            SystemUtil.setSharedString("Balance",Balance);
            SystemUtil.setSharedString("FeeBalance",FeeBalance);
        }
        // Posted whether or not Data was present, so the account list is fetched after every
        // parsed reply. The message goes through postHandler, so the follow-up request starts from
        // the main thread.
        postHandler.sendEmptyMessage(GETACCOUNTINFO);
        closeableHttpResponse.close();
        httpClient.close();
        return result;
    }
    /**
     * Stores the balances from a GetAccountInfo reply. Data is optional; when it is null, nothing
     * is stored.
     */
    public String sendHttpPostHaveToken1(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(ServerUrl.of(url));
        httpPost.addHeader("content-type", "application/json");
        httpPost.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        httpPost.setEntity(new StringEntity(body));
        CloseableHttpResponse closeableHttpResponse = httpClient.execute(httpPost);
        HttpEntity httpEntity = closeableHttpResponse.getEntity();
        String result = EntityUtils.toString(httpEntity, "UTF-8");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map = gson.fromJson(result, map.getClass());
        Map<String, Object> AccountInfoMap = (Map<String, Object>) map.get("Data");
        if (AccountInfoMap != null) {
            double Balance = (double) AccountInfoMap.get("Balance");
            double feeBalance = (double) AccountInfoMap.get("FeeBalance");
            // Both values arrive as Double. Balance is stored as a double, while FeeBalance is
            // truncated toward zero and stored as text. For example, 12.9 becomes '12'.
            int FeeBalance=(int)feeBalance;
            SystemUtil.setSharedDouble("Balance",Balance);
            SystemUtil.setSharedString("FeeBalance", FeeBalance + "");
        }
        closeableHttpResponse.close();
        httpClient.close();
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI so the Umeng social library can handle
        // flows it opened from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
