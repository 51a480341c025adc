/*
 * Drives the "my" screen, which shows the user's avatar, name and card balance and two grids of
 * shortcuts that open screens, share the app or call a service line. When MobilePhone is stored,
 * init, onResume and onActivityResult each start a chain: a worker thread posts a token request
 * and stores the token fields, postHandler asks for account info, and a second thread posts that
 * request with the token. The balance it returns reaches tv_card_meony through postHandler message
 * 10. Without a stored phone the logged-out state is shown.
 */
package com.galtania.xgbus.about.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.adapter.GrideViewAdapter;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.collection.view.CollectionActivty;
import com.galtania.xgbus.collection.view.FeedBackActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.pay.dao.PayDao;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.tucao.view.TucaoHisActivity;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.UmShare;
import com.galtania.xgbus.util.ServerUrl;
import com.galtania.xgbus.weight.XCRoundImageView;
import com.umeng.socialize.UMShareAPI;

import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的Fragment
 */

public class AboutFragment extends BaseFragment {
    /**
     * Request code that callTel passes through checkReadPermission. Its result only shows a toast
     * on denial and does not place the call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * postHandler what-code sent after the token fields are saved. The bare value 10 is the code
     * sent after a balance has been formatted.
     */
    private static final int GETACCOUNTINFO = 1;
    /**
     * Request code for the fragment's own requestPermissions call in grid item 3. A grant opens
     * the call dialog.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;
    /**
     * Shared instance returned by getInsatnce. It is created on the first call and never reset
     * here.
     */
    private static AboutFragment fragment;
    @BindView(R.id.iv_logo)
    XCRoundImageView ivIcon;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.gv_account)
    GridView gv_account;
    @BindView(R.id.gv_other)
    GridView gv_other;
    @BindView(R.id.tv_card_meony)
    TextView tv_card_meony;
    Unbinder unbinder;
    /**
     * Set by initToken from the stored AccountNO and sent by codeMessageInfo. postHandler skips
     * the account request while it is null.
     */
    private String accountNO;
    /**
     * The last call dialog built by CallPhone. onDestroyView dismisses it if one exists.
     */
    private AlertDialog dialogts;
    /**
     * Formatted balance, written on a worker thread by sendHttpPostHaveToken and shown by
     * postHandler message 10. It starts at 0.00.
     */
    private String balancetotal="0.00";
    /**
     * Icons for gv_other. Entry i pairs with stringNames[i] and with case i of the gv_other click
     * switch, so all three must stay in the same order.
     */
    private final int[] imageIds = {
            R.drawable.my_center_share_button,
            R.drawable.my_center_feedback_button,
            R.drawable.my_center_about_us_button,
            R.drawable.my_center_contact_service_button,
            R.drawable.my_center_help_button,
            R.drawable.my_center_program_button
    };
    private final String[] stringNames = {
            "分享应用",
            "意见反馈",
            "关于我们",
            "联系客服",
            "帮助中心",
            "程序开发"
    };
    /**
     * Icons for gv_account. Entries pair by index with stringAccountNames and with the cases of
     * the gv_account click switch.
     */
    private final int[] imageAccountIds = {
            R.drawable.my_center_collect_button,
            R.drawable.my_center_news_button,
            R.drawable.my_center_teasing_button,
    };
    private final String[] stringAccountNames = {
            "我的收藏",
            "消息中心",
            "用户吐槽"
    };

    /**
     * Returns the one cached instance and creates it on the first call.
     */
    public static AboutFragment getInsatnce() {
        if (fragment == null) {
            fragment = new AboutFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.bus_bluetit).init();

        // super.onCreateView supplies the view. ButterKnife then fills the @BindView fields and
        // wires the @OnClick handler, and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the status bar height by reflection on the framework's internal dimen class. Its
     * status_bar_height field holds a resource id, and getDimensionPixelSize turns that id into
     * pixels. Any failure is printed and 0 is returned.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int height = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_bus_about;
    }

    @SuppressLint("HandlerLeak")
    private Handler postHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The request threads outlive the view: a reply that comes once it is gone is left alone.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                // The token is stored by now. Account info is fetched only if an account number
                // was found in storage.
                case GETACCOUNTINFO:
                    if (accountNO != null) {
                        codeMessageInfo();
                    }
                    break;
                // sendHttpPostHaveToken sets balancetotal before it sends this message, so the
                // value here is current.
                case 10:
                    tv_card_meony.setText(balancetotal);
                   break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void init() {
        // A non-null MobilePhone counts as signed in. Null selects the logged-out display.
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            // An empty icon leaves the image as it was. A value containing http loads as a full
            // URL, one containing default uses the bundled photo, and anything else is a path on
            // the app server, so img/a.png becomes the server base followed by img/a.png.
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://bus-app.example:456/"+icon).asBitmap().into(ivIcon);
                }
            }
            tvLogin.setText(name);
            // Starts the token and balance chain.
            initToken();
        }else {
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
            tv_card_meony.setText("0.00");
        }

        // Both grids are set up whether or not the user is signed in.
        initAdapter();
    }

    /**
     * Builds and sends the token request from the stored account. PayDao.UsedSignature hands a
     * body to the success callback, and a new thread posts that body because Android forbids
     * network calls on the main thread.
     */
    private void initToken() {
        accountNO = SystemUtil.getSharedString("AccountNO");
        String pass = "";
        String account = SystemUtil.getSharedString("account");
        // With no stored account nothing is sent, so no balance request follows even though
        // accountNO was just read.
        if (account != null) {
            // The password is the MD5 of the account's last six characters, so account 13800001234
            // hashes 001234. It is also saved under Password. Accounts shorter than six characters
            // send an empty password.
            if (account.length() >= 6) {
                pass = account.substring(account.length() - 6, account.length());
                pass = MyUtils.MD5(pass);
                SystemUtil.setSharedString("Password", pass);
            }
            // For example, account 13800001234 gives
            // {"UserName":"MOBILE.13800001234","Password":"<md5 of 001234>"}.
            String body = "{\"UserName\":\"MOBILE." + account + "\",\"Password\":\"" + pass + "\"}";
            PayDao.getInstance().UsedSignature(getActivity(), body, "http://pay-api.example/api/sl/GetToken", new BaseCallBack() {
                @Override
                public void success(Object o) {
                    String body = (String) o;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendHttpPost("http://pay-api.example/api/sl/GetToken", body);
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
    }

    /**
     * Posts JSON to the address ServerUrl.of gives for url and parses the reply with Gson. It
     * copies Token, ExpireTime, UID, CompanyCode and UserType from the reply's Data object into
     * shared storage, then signals postHandler. It runs on a worker thread, and exceptions go to
     * the caller, which prints them.
     */
    public void sendHttpPost(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost postMethod = new HttpPost(ServerUrl.of(url));
        postMethod.addHeader("content-type", "application/json");
        StringEntity paramEntity = new StringEntity(body);
        postMethod.setEntity(paramEntity);
        CloseableHttpResponse response = httpClient.execute(postMethod);
        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        Gson json = new Gson();
        // Parsing into a plain map makes every JSON number a Double, which explains the casts
        // below.
        Map<String, Object> jsonreceive = json.fromJson(result, new HashMap().getClass());
        Map<String, Object> paramsJson = (Map) jsonreceive.get("Data");
        SystemUtil.setSharedString("Token", (String) paramsJson.get("Token"));
        SystemUtil.setSharedString("ExpireTime", (String) paramsJson.get("ExpireTime"));
        // UID arrives as a Double and is cut to an int before being stored as text, so 42.0
        // becomes 42.
        SystemUtil.setSharedString("UID", ((int) ((double) ((Double) paramsJson.get("UID"))) + ""));
        SystemUtil.setSharedString("CompanyCode", (String) paramsJson.get("CompanyCode"));
        SystemUtil.setSharedString("UserType", (String) paramsJson.get("UserType"));
        // Sent only after every token field is saved, because sendHttpPostHaveToken reads Token
        // from storage.
        postHandler.sendEmptyMessage(GETACCOUNTINFO);

        response.close();
        httpClient.close();

    }

    private void initAdapter() {
        // The position of the clicked grid item picks the action in the switch below.
        final GrideViewAdapter adapter = new GrideViewAdapter(getActivity(), imageIds, stringNames);
        gv_other.setAdapter(adapter);
        gv_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // Shares the download page through UmShare with a title, a description and
                        // the launcher icon. The share result returns through onActivityResult,
                        // which forwards it to UMShareAPI.
                        UmShare.ShareWeb(getActivity(), "https://bus-app.example:456/API/html5/app_down.aspx",
                                "孝感智慧出行在这里啦！","实时查询、路线换乘、刷码乘车、定制巴士。。。让您的出行更简单方便。",null,R.mipmap.ic_launcher);
                        break;
                    case 1:
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        // Started for a result so that onActivityResult refreshes the header on
                        // return.
                        startActivityForResult(intent, 1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), AboutActivity.class);
                        startActivity(intent2);
                        break;
                    case 3: //拨打电话
                        // Without CALL_PHONE the fragment requests it, showing a toast first when
                        // the system says a rationale is due. The dialog then opens from
                        // onRequestPermissionsResult once permission is granted.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                            }
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            //直接拨打电话
                            CallPhone();
                        }
                        break;
                    case 4:
                        Intent intent5 = new Intent(getActivity(), HelpActivity.class);
                        startActivity(intent5);
                        break;
                    case 5:
                        Intent intent6 = new Intent(getActivity(), ProgramActivity.class);
                        startActivity(intent6);
                        break;
                }
            }
        });
        final GrideViewAdapter adapterAccount = new GrideViewAdapter(getActivity(), imageAccountIds, stringAccountNames);
        gv_account.setAdapter(adapterAccount);
        gv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // The collection screen needs a memberID. Without one the login screen
                        // opens instead.
                        if (!TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                            Intent intent = new Intent(getActivity(), CollectionActivty.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        // The message and complaint screens open without a login check.
                        Intent intent1 = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), TucaoHisActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * 拨打电话
     */
    private void CallPhone() {
        // Builds and shows a dialog with the service number. Its call button goes through callTel,
        // which checks the permission again. Either button dismisses the dialog, and a touch
        // outside also closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialog = View.inflate(getActivity(), R.layout.dialog_call, null);
        TextView tv_phone;
        TextView tv_cancel, tv_call;
        tv_phone = dialog.findViewById(R.id.tv_phone);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_call = dialog.findViewById(R.id.tv_call);
        tv_phone.setText("0000-0000000");
        builder.setView(dialog);
        dialogts = builder.create();
        dialogts.setCanceledOnTouchOutside(true);
        dialogts.show();
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTel("0000-0000000");
                dialogts.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogts.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. getView is null after this, which is what postHandler
        // checks before it touches any field.
        unbinder.unbind();
        // Closes an open call dialog so it does not outlive the view.
        if (dialogts != null) {
            dialogts.dismiss();
        }

    }

    @OnClick({R.id.ll_myself, R.id.ll_ridecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_myself:
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), UserActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_ridecode:
                // This local is read fresh from storage and shadows the accountNO field.
                String accountNO = SystemUtil.getSharedString("AccountNO");
                //判断是否登陆App
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    //判断是否领取电子码，有则进入乘车码页面，没有进入领取码页面
                    if (accountNO != null && !(accountNO.equals("null")) && accountNO.length() > 0) {
                        Intent intent4 = new Intent(getActivity(), RideCodeActivity.class);
                        startActivity(intent4);
                    } else {
                        Intent intent3 = new Intent(getActivity(), UsedKnowActivity.class);
                        startActivity(intent3);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share from grid item 0 can finish. The header
        // is then refreshed the same way init does it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://bus-app.example:456/"+icon).asBitmap().into(ivIcon);
                }
            }
            tvLogin.setText(name);
            initToken();
        }else {
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
            tv_card_meony.setText("0.00");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://bus-app.example:456/"+icon).asBitmap().into(ivIcon);
                }
            }
            tvLogin.setText(name);
            initToken();
        }else {
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
            tv_card_meony.setText("0.00");
        }
    }

    /**
     * Sends accountNO as a quoted JSON string, so AB12 becomes "AB12". On success a worker thread
     * posts the body returned by UsedSignature together with the bearer token.
     */
    private void codeMessageInfo() {//获取电子码信息
        String body = "\"" + accountNO + "\"";
        PayDao.getInstance().UsedSignature(getActivity(), body, "http://pay-api.example/api/sl/GetAccountInfo", new BaseCallBack() {
            @Override
            public void success(Object o) {
                String body = (String) o;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendHttpPostHaveToken("http://pay-api.example/api/sl/GetAccountInfo", body);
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

    /**
     * Works like sendHttpPost but adds a bearer authorization header built from the stored Token.
     * Only when Code is 0 and Data is present does it format Balance and send message 10. Any
     * reply that is parsed is returned unchanged.
     */
    public String sendHttpPostHaveToken(String url, String body) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost postMethod = new HttpPost(ServerUrl.of(url));
        postMethod.addHeader("content-type", "application/json");
        postMethod.addHeader("authorization", "bearer " + SystemUtil.getSharedString("Token"));
        StringEntity paramEntity = new StringEntity(body);
        postMethod.setEntity(paramEntity);
        CloseableHttpResponse response = httpClient.execute(postMethod);
        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        Gson json = new Gson();
        Map<String, Object> jsonReceiveTwo = json.fromJson(result, new HashMap().getClass());
        Map<String, Object> paramsJsonTwo = (Map) jsonReceiveTwo.get("Data");
        // Code arrives as a Double and is cut to an int before the text compare, so 0.0 becomes 0.
        String codetwo = (int) ((double) ((Double) jsonReceiveTwo.get("Code"))) + "";
        if (codetwo.equals("0")) {
            if (paramsJsonTwo != null) {
                double dmMoney =(Double) paramsJsonTwo.get("Balance");
                // The #.00 pattern keeps two decimals but drops a zero integer part, so 0.5
                // formats as .50. The check below adds the leading zero back to give 0.50, while
                // 12.3 gives 12.30 and passes through as is.
                DecimalFormat df = new DecimalFormat("#.00");
                String str = df.format(dmMoney);
                if (".".equals(str.substring(0,1))){
                    balancetotal = "0"+str;
                }else {
                    balancetotal = str;
                }
                postHandler.sendEmptyMessage(10);
            }
        }
        response.close();
        httpClient.close();
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // REQUEST_CALL_PERMISSION only warns on denial, while MY_PERMISSIONS_REQUEST_CALL_PHONE
        // opens the call dialog on a grant. permissions.length is checked before grantResults[0]
        // is read, because an interrupted request delivers empty arrays.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (permissions.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                }
                break;
        }
    }

    /**
     * Returns true when the permission is already held. Otherwise it requests the permission
     * through the activity and returns false, so the caller does nothing now and the user must try
     * again.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * Places the call at once with ACTION_CALL, which needs CALL_PHONE. Without that permission
     * only the request happens.
     */
    public void callTel(String phoneNum) {
        //添加拨号权限监测
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        }
    }

}
