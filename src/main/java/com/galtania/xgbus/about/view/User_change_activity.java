/*
 * Lets the user change their nickname: the field shows the stored name as a hint, and the save
 * button is enabled only while the field has text. A commit sends the trimmed text through
 * AboutDao with type user_name. On success, the name returned by the server, not the typed text,
 * is written back to shared storage under "name" before the screen closes, so other screens
 * reading that key see the server's value.
 */
package com.galtania.xgbus.about.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.UserInfoBean;
import com.galtania.xgbus.util.SystemUtil;

public class User_change_activity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.et_user_info)
    EditText et_user_info;
    @BindView(R.id.iv_end_title)
    ImageView iv_end_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_commit)
    Button btnCommit;//保存
    @BindView(R.id.tv_user_hint)
    TextView tv_user_hint;//提示

    //改变名字存值
    private String title;
    private int code;
    private String item;
    private String value;
    private String key;
    private String type;


    @Override
    protected int setViewId() {
        return R.layout.activity_user_change;
    }

    @Override
    protected void init() {
        tvCenterTitle.setText("更改昵称");
        tvEndTitle.setText("");
        iv_back.setVisibility(View.VISIBLE);
        tv_user_hint.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The current nickname goes in as a hint rather than as text, so the field starts empty
        // and the button keeps its layout state until the first edit fires onTextChanged.
        String name = SystemUtil.getSharedString("name");
        et_user_info.setHint(name);
    }


    @Override
    protected void initEvent() {
        et_user_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clickability and background are switched together on every edit. A field holding
                // only spaces still counts as non-empty here; the commit handler trims and checks
                // again, so such input is dropped there.
                if (s.length() > 0) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.blue_button_bg2);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.unbtn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_commit://提交
                // Trimming means input of only spaces sends nothing even when the button is
                // clickable, and leading or trailing spaces never reach the server.
                String trim = et_user_info.getText().toString().trim();
                if (trim.length() > 0) {
                    type = "user_name";
                    // The two empty strings fill the remaining arguments of memberPrsonInfo, and
                    // the type tag user_name sits in the fifth position.
                    AboutDao.getInstance().memberPrsonInfo(this, trim, "", "", type, new BaseCallBack() {
                        @Override
                        public void success(Object result) {
                            UserInfoBean userBean = (UserInfoBean) result;
                            // The first entry of jsondata is read without a size check, so a
                            // success result must hold at least one user record or this line
                            // throws.
                            String name = userBean.getJsondata().get(0).getUser_name();
                            SystemUtil.setSharedString("name", name);
                            finish();
                        }

                        @Override
                        public void fail(Object result) {

                        }
                    });
                }
                break;

        }
    }

}
