/*
 * Screen for binding a phone number to a third-party account login. It gets that login's profile
 * map through the intent, lets the user type a phone number and an SMS code, and sends both with
 * the profile to the bind endpoint. init copies the incoming map into map1 and sets up the phone
 * field, title and avatar, and initEvent wires the SMS, submit, clear and text-change handlers.
 * Two text watchers on the phone field together decide when the SMS button can be used. A
 * successful reply is decoded and saved as the user's login info through LoadDao.
 */
package com.galtania.xgbus.launch.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.weight.CustomButton;
import com.galtania.xgbus.weight.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindPhone extends BaseActivity {

    /**
     * 输入电话号码
     */
    private EditText et_phone;
    /**
     * 获取验证码
     */
    private CustomButton btn_getSms;
    /**
     * 输入验证码
     */
    private EditText et_sms;
    /**
     * 删除电话号码
     */
    private ImageView iv_delete;

    /**
     * 用户头像
     */
    private XCRoundRectImageView iv_user_photo;
    /**
     * 下一步
     */
    private Button btn_load;

    /**
     * Copy of the profile map from the intent extra "map"; it is read when the bind request is
     * built and for the avatar URL.
     */
    private HashMap<String, String> map1;




    protected void findView() {
        btn_getSms = (CustomButton) findViewById(R.id.btn_getSms);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_sms = (EditText) findViewById(R.id.et_sms);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_user_photo = (XCRoundRectImageView) findViewById(R.id.iv_user_photo);
        btn_load = (Button) findViewById(R.id.btn_load);

    }


    @Override
    protected int setViewId() {
        return R.layout.activity_bind_phone;
    }



    class MyTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }
    }



    @Override
    protected void init() {
        findView();
        map1 = new HashMap<String, String>();
        Intent intent = getIntent();

        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        // HashMap.putAll throws NullPointerException if the intent has no "map" extra, so this
        // screen must be started with one.
        map1.putAll(map);

        List<EditText> list = new ArrayList<EditText>();
        list.add(et_phone);
        list.add(et_sms);
        // EditTest enables or disables the SMS button according to MyUtils.isPhoneNumber;
        // initEvent adds a second watcher to the same field.
        et_phone.addTextChangedListener(new EditTest());
        getTitles();

        String iconurl = map1.get("iconurl");
        // The avatar comes from the map's "iconurl" entry and is decoded as a bitmap for the
        // rounded image view.
        Glide.with(this).load(iconurl).asBitmap().into(iv_user_photo);
    }



    private void getTitles() {
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        // Hiding the back control leaves no on-screen way back out of the bind step.
        ll_back.setVisibility(View.INVISIBLE);
        TextView text_title = (TextView) findViewById(R.id.title_text);
        text_title.setText("绑定手机");

    }

    @Override
    protected void initEvent() {
        btn_getSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                getSms();
            }
        });
        btn_load.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    // Profile fields are renamed for the server: screen_name is sent as nickname,
                    // gender as sex and iconurl as headimgurl, and province and city are joined
                    // with no separator, so province A and city B give "AB".
                    map.put("callback", "weixin_bind");
                    map.put("mobile", et_phone.getText().toString().trim());
                    map.put("code", et_sms.getText().toString().trim());
                    map.put("openid", map1.get("openid"));
                    map.put("nickname", map1.get("screen_name"));
                    map.put("sex", map1.get("gender"));
                    map.put("headimgurl", map1.get("iconurl"));
                    //拼接省市
                    map.put("area", map1.get("province") + map1.get("city"));
                    map.put("platform", "Android");
                    map.put("member_regist", "微信注册");
                    // MyUtils.getMap builds the map that is actually sent from these raw
                    // parameters.
                    HashMap<String, String> map2 = MyUtils.getMap(map);
                    //  微信绑定手机接口

                    NetUtil.DoVolley(BindPhone.this, "https://api.example:456/API/member/member_weixin_sign.aspx", map2, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            try {
                                // A what of 1 marks success: the "value" string is decoded with
                                // MyUtils.decode before LoadDao stores it as the user's info. Any
                                // other value shows a login-failed toast, and exceptions raised
                                // here are only printed.
                                if (msg.what == 1) {
                                    String loginResult = msg.getData().getString("value");
                                    loginResult = MyUtils.decode(loginResult);

                                    LoadDao.getInstance().saveUserInfoToSP(BindPhone.this,loginResult);

                                } else {
                                    Toast.makeText(BindPhone.this, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    });


            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }

                // Exactly 11 characters make both buttons clickable with active backgrounds, and
                // any other length makes them unclickable. Because EditTest separately disables
                // the SMS button, it reacts to taps only when the length is 11 and isPhoneNumber
                // also passes.
                if (s.length() == 11) {
                    btn_load.setClickable(true);
                    btn_load.setBackgroundResource(R.drawable.btn_search_bg);
                    btn_getSms.setClickable(true);
                    btn_getSms.setBackgroundResource(R.drawable.blue_button_bg);
                    btn_getSms.setTextColor(Color.parseColor("#0090ff"));
                } else {
                    btn_load.setClickable(false);
                    btn_load.setBackgroundResource(R.drawable.login_bg);
                    btn_getSms.setBackgroundResource(R.drawable.search_bg);
                    btn_getSms.setClickable(false);
                    btn_getSms.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watchers with length 0, which hides this icon and
                // turns both buttons off.
                et_phone.getText().clear();
            }
        });
    }
    private void getSms(){
        LoadDao loadDao = LoadDao.getInstance();
        // LoadDao sends the code request for the trimmed number and is also given the button
        // itself.
        loadDao.SendMessage(this,et_phone.getText().toString().trim(),btn_getSms);
    }

    @Override
    protected void loadData() {

    }

    class EditTest implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers set btn_getSms's background on each change, so the one that runs
                // later decides how the button looks.
                if (MyUtils.isPhoneNumber(et_phone.getText().toString())) {
                    btn_getSms.setEnabled(true);
                } else {
                    btn_getSms.setBackground(getResources().getDrawable(R.drawable.unbtn_bg));
                    btn_getSms.setEnabled(false);
                }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
