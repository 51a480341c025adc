/*
 * Drives a login screen where the user signs in with a phone number and an SMS code. Typing in the
 * phone field shows or hides the clear icon and enables the send-code button only at exactly
 * eleven characters. Typing four or more characters in the code field enables the login button.
 * onViewClicked routes taps to LoadDao to send the code, log in by SMS or start WeChat login. On a
 * successful SMS login the first returned member record is copied key by key into shared string
 * storage through SystemUtil, and the activity finishes with RESULT_OK.
 */
package com.galtania.xgbus.launch.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.about.view.AboutFragment;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LoadnewBean;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.util.EditTextCallBack;
import com.galtania.xgbus.util.EditTextCheck;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.CustomButton;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_msg)
    CustomButton btnMsg;
    @BindView(R.id.btn_load)
    Button btnLoad;
    @BindView(R.id.iv_weixin_login)
    ImageView iv_weixin_login;
    /**
     * Holds the last Boolean that EditTextCheck reported through etCallBack for the phone and code
     * fields. btn_load calls the login service only while it is true.
     */
    private boolean flag;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * The inputs handed to EditTextCheck: the phone field first, then the code field.
     */
    private List<EditText> list;

    @Override
    protected int setViewId() {
        // This layout must contain every id named in @BindView and @OnClick, because ButterKnife
        // throws when a required view is missing.
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Both inputs go to a single EditTextCheck. Only its etCallBack result is kept; isEqual
        // does nothing here.
        list = new ArrayList<>();
        list.add(etPhone);
        list.add(etMsg);

        new EditTextCheck(list, null, null).setEditTextCallBack(new EditTextCallBack() {
            @Override
            public void etCallBack(Boolean bean) {
                // Unboxing a null Boolean here would throw NullPointerException.
                flag = bean.booleanValue();
            }

            @Override
            public void isEqual(Boolean bean) {
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text. Tapping it empties etPhone,
                // which calls this method again with length 0 and hides the icon.
                if (s.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
                // Exactly 11 characters enables the send-code button and moves focus to the code
                // field. A 10th or 12th character takes the else branch and disables it again.
                // Login is made unclickable in both branches, so after any phone edit it stays off
                // until the code watcher runs again.
                if (s.length() == 11) {
                    btnLoad.setClickable(false);
                    btnLoad.setBackgroundResource(R.drawable.login_bg);
                    btnMsg.setClickable(true);
                    btnMsg.setBackgroundResource(R.drawable.blue_button_bg);
                    btnMsg.setTextColor(Color.parseColor("#0090ff"));
                    etMsg.requestFocus();
                } else {
                    btnLoad.setClickable(false);
                    btnLoad.setBackgroundResource(R.drawable.login_bg);
                    btnMsg.setBackgroundResource(R.drawable.search_bg);
                    btnMsg.setClickable(false);
                    btnMsg.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the code reaches 4 characters, the keyboard is hidden and login becomes
                // clickable. For example, '123' changes nothing and '1234' enables it.
                if (s.length() >= 4) {
                    MyUtils.hideSoftInput(etMsg);
                    btnLoad.setClickable(true);
                    btnLoad.setBackgroundResource(R.drawable.btn_search_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind fills the annotated fields and attaches the @OnClick handler. The layout has to be
        // in the window by the time it runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * iv_read has no bound field and appears only as a click source here.
     */
    @OnClick({R.id.iv_weixin_login, R.id.btn_msg, R.id.btn_load, R.id.iv_delete, R.id.iv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin_login:
                loginWeixin();
                break;
            case R.id.btn_msg:
                // The trimmed number is checked with MyUtils.isPhoneNumber before LoadDao is asked
                // to send the code. btnMsg is passed to LoadDao along with the number.
                if (MyUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    LoadDao.getInstance().SendMessage(this, etPhone.getText().toString().trim(), btnMsg);
                } else {
                    Toast.makeText(this, "请输入正确手机号!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_load:
                // When flag is false nothing is sent, and a toast asks for a correct phone number
                // or code.
                if (flag) {
                    LoadDao.getInstance().sms_loading(this, etPhone.getText().toString().trim(), etMsg.getText().toString().trim(), new BaseCallBack() {
                        @Override
                        public void success(Object o) {
                            // The callback value is cast without checks. success must deliver a
                            // LoadnewBean whose jsondata list has at least one element; otherwise
                            // ClassCastException or IndexOutOfBoundsException is thrown.
                            LoadnewBean loadBean = (LoadnewBean) o;
                            List<LoadnewBean.JsondataBean> listJsondata = loadBean.getJsondata();

                            LoadnewBean.JsondataBean jsondataBean = listJsondata.get(0);

                            String member_id = jsondataBean.getMember_id();
                            String member_account = jsondataBean.getMember_account();
                            String member_password = jsondataBean.getMember_password();
                            String member_status = jsondataBean.getMember_status();
                            String member_token = jsondataBean.getMember_token();
                            String member_platform = jsondataBean.getMember_platform();
                            String member_regist = jsondataBean.getMember_regist();
                            String createdate = jsondataBean.getCreatedate();
                            String isdelete = jsondataBean.getIsdelete();
                            String user_name = jsondataBean.getUser_name();
                            String user_sex = jsondataBean.getUser_sex();
                            // The gender is normalised: '1' or '男' gives '男', and any other value,
                            // including null or '0', gives '女'.
                            String sex = null;
                            if ("1".equals(user_sex)) {
                                sex = "男";
                            } else {
                                if ("男".equals(user_sex)) {
                                    sex = "男";
                                } else {
                                    sex = "女";
                                }
                            }
                            String user_pic = jsondataBean.getUser_pic();
                            String user_area = jsondataBean.getUser_area();
                            String user_licenseplate = jsondataBean.getUser_licenseplate();
                            String weixin_openId = jsondataBean.getWeixin_openId();

                            String MobilePhone = jsondataBean.getMobilePhone();
                            String Password = jsondataBean.getPassword();
                            String UserType = jsondataBean.getUserType();
                            String UID = jsondataBean.getUID();
                            String AccountNO = jsondataBean.getAccountNO();
                            // Each value is written as a string under its own key, even when it is
                            // null. LoginActivity2 later reads 'account', 'Password' and 'UID'
                            // from these keys.
                            SystemUtil.setSharedString("memberID", member_id);
                            SystemUtil.setSharedString("account", member_account);
                            SystemUtil.setSharedString("name", user_name);
                            SystemUtil.setSharedString("icon", user_pic);
                            SystemUtil.setSharedString("gender", sex);
                            SystemUtil.setSharedString("user_area", user_area);
                            SystemUtil.setSharedString("member_password", member_password);
                            SystemUtil.setSharedString("member_status", member_status);
                            SystemUtil.setSharedString("member_token", member_token);
                            SystemUtil.setSharedString("member_platform", member_platform);
                            SystemUtil.setSharedString("member_regist", member_regist);
                            SystemUtil.setSharedString("createdate", createdate);
                            SystemUtil.setSharedString("isdelete", isdelete);
                            SystemUtil.setSharedString("user_licenseplate", user_licenseplate);
                            SystemUtil.setSharedString("weixin_openId", weixin_openId);
                            SystemUtil.setSharedString("MobilePhone", MobilePhone);
                            SystemUtil.setSharedString("Password", Password);
                            SystemUtil.setSharedString("UserType", UserType);
                            SystemUtil.setSharedString("UID", UID);
                            SystemUtil.setSharedString("AccountNO", AccountNO);
                            // This Intent only carries RESULT_OK back to the activity that started
                            // this one. AboutFragment is not launched by it.
                            Intent intent = new Intent(LoginActivity.this, AboutFragment.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void fail(Object o) {
                            // fail must supply a String, which is shown unchanged in the toast.
                            String error = (String) o;
                            Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(this, "请输入正确手机号或验证码!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the phone watcher, which hides iv_delete and disables
                // both buttons.
                etPhone.getText().clear();
                break;
            case R.id.iv_read:
                Intent read = new Intent(this, ReadAcitvity.class);
                startActivity(read);
                break;

        }
    }

    /**
     * 微信登陆
     */
    public void loginWeixin() {
        // The entire WeChat login is delegated to LoadDao.wxLogin, with this activity as context.
        LoadDao.getInstance().wxLogin(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded so that the Umeng social library can finish login
        // flows that were opened from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
