/*
 * Shows the signed-in member's avatar, name, gender, area and phone, all read from shared string
 * settings in onResume, so values changed on the avatar and name screens show on return. Every way
 * out (back arrow, system back and logout) sets RESULT_OK before finishing. Logout first writes
 * null under every key in MEMBER_KEYS.
 */
package com.galtania.xgbus.about.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.util.SystemUtil;

/**
 * @describe:个人信息。头像、昵称各开自己的修改页；退出登录删除登录时存下的会员信息，
 * 返回 RESULT_OK 让“我的”页刷新。
 */

public class UserActivity extends BaseActivity {

    /**
     * LoginActivity 登录时写入的键，以及乘车码取到的令牌
     */
    private static final String[] MEMBER_KEYS = {"memberID", "account", "name", "icon", "gender", "user_area",
            "member_password", "member_status", "member_token", "member_platform", "member_regist", "createdate",
            "isdelete", "user_licenseplate", "weixin_openId", "MobilePhone", "Password", "UserType", "UID",
            "AccountNO", "Token", "ExpireTime", "CompanyCode"};

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_area;
    private TextView tv_phone;

    @Override
    protected int setViewId() {
        return R.layout.activity_user;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("个人信息");
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and system back both report RESULT_OK, so the caller gets the
                // same result whether or not anything changed.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.ll_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, User_pic_activity.class));
            }
        });
        findViewById(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, User_change_activity.class));
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys are cleared one by one, so any key not listed in MEMBER_KEYS keeps its
                // value after logout.
                for (String key : MEMBER_KEYS) {
                    SystemUtil.setSharedString(key, null);
                }
                Toast.makeText(UserActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Also runs right after onCreate, so this fills the views on first display as well as on
     * return from the edit screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String icon = SystemUtil.getSharedString("icon");
        // An empty icon, or one containing "default", uses the bundled photo. One containing
        // "http" is loaded as is. Anything else is taken as a path and appended to the fixed
        // server base.
        if (TextUtils.isEmpty(icon) || icon.contains("default")) {
            Glide.with(this).load(R.drawable.photo).asBitmap().into(iv_icon);
        } else if (icon.contains("http")) {
            Glide.with(this).load(icon).asBitmap().into(iv_icon);
        } else {
            Glide.with(this).load("https://bus-app.example:456/" + icon).asBitmap().into(iv_icon);
        }
        tv_name.setText(SystemUtil.getSharedString("name"));
        tv_sex.setText(SystemUtil.getSharedString("gender"));
        tv_area.setText(SystemUtil.getSharedString("user_area"));
        // The account is what is shown as the phone number.
        tv_phone.setText(SystemUtil.getSharedString("account"));
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the caller still
        // receives the result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
