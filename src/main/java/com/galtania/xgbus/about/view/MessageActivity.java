/*
 * Runs the message centre screen. It asks the server for three notice counters with their latest
 * text and shows a badge for each counter above zero. A row tap marks that notice type read and
 * opens its screen. The badges load in init and again in every onResume, so coming back from a
 * detail screen refreshes them. notice_type is shared state that each click case writes just
 * before deleRed reads it. Rows that need a member open the login screen when no member ID is
 * stored.
 */
package com.galtania.xgbus.about.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.about.dao.SysDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.MessageRedBean;
import com.galtania.xgbus.bean.SysMsgBean;
import com.galtania.xgbus.error.view.MyErrorActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tucao.view.MyTucaoActivity;
import com.galtania.xgbus.util.SystemUtil;

import java.util.List;

/**
 * @describe:消息中心
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_1_content)
    TextView tv_1_content;
    @BindView(R.id.tv_2_content)
    TextView tv_2_content;
    @BindView(R.id.tv_3_content)
    TextView tv_3_content;
    /**
     * Set in onViewClicked right before deleRed; it holds the notice type sent in the read
     * request.
     */
    private String notice_type;


    @Override
    protected int setViewId() {
        return R.layout.activity_msg;
    }


    @Override
    protected void init() {
        titleText.setText("消息中心");
        initRed();
    }

    private void initRed() {

        // A stored literal "null" counts as no member and is sent as an empty ID.
        String memberID = SystemUtil.getSharedString("memberID");
        if (memberID == null || memberID.equals("null")) {
            memberID = "";
        }
        SysDao.getInstance().getMynotice(this, memberID, new BaseCallBack<MessageRedBean>() {
            @Override
            public void success(MessageRedBean messageRedBean) {
                // The reply must hold at least three entries, in the order of the three rows:
                // entry 0 feeds tv_1 and tv_1_content, entry 1 the second row, entry 2 the third.
                List<MessageRedBean.JsondataBean> jsondata = messageRedBean.getJsondata();
                String flag1 = jsondata.get(0).getFlag();
                String flag2 = jsondata.get(1).getFlag();
                String flag3 = jsondata.get(2).getFlag();
                // Each flag must be a decimal integer or parseInt throws inside the callback. A
                // value of 0 or less hides that row's badge, so "0" hides it and "2" shows it.
                int num1 = Integer.parseInt(flag1);
                int num2 = Integer.parseInt(flag2);
                int num3 = Integer.parseInt(flag3);
                if (num1 < 1) {
                    tv_1.setVisibility(View.GONE);
                } else {
                    tv_1.setVisibility(View.VISIBLE);
                }

                if (num2 < 1) {
                    tv_2.setVisibility(View.GONE);
                } else {
                    tv_2.setVisibility(View.VISIBLE);
                }
                if (num3 < 1) {
                    tv_3.setVisibility(View.GONE);
                } else {
                    tv_3.setVisibility(View.VISIBLE);
                }
                tv_1_content.setText(jsondata.get(0).getContent());
                tv_2_content.setText(jsondata.get(1).getContent());
                tv_3_content.setText(jsondata.get(2).getContent());
            }

            // On failure the badges keep whatever state they had.
            @Override
            public void fail(Object messageRedBean) {
            }
        });
    }

    private void deleRed() {
        String memberID = SystemUtil.getSharedString("memberID");
        if (memberID == null || memberID.equals("null")) {
            memberID = "";
        }
        // The reply is not waited for; the next screen starts at once, and the badge only changes
        // when initRed runs again on resume.
        SysDao.getInstance().readMynotice(this, memberID, notice_type, new BaseCallBack() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void fail(Object o) {
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    private void getInfo() {
        // Requests page 1 of the system message list; both callbacks are empty, so the reply
        // changes nothing on this screen.
        SysDao.getInstance().getSysMsgList(this, 1, new BaseCallBack<SysMsgBean>() {
            @Override
            public void success(SysMsgBean sysMsgBean) {
            }

            @Override
            public void fail(Object sysMsgBean) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All five rows share this handler, and the switch picks the action by view id. The tucao and
     * feedback rows send their read request before the login check, so it goes out even when the
     * login screen opens.
     */
    @OnClick({R.id.ll_back, R.id.ll_tucao, R.id.ll_error, R.id.ll_msg, R.id.ll_mymessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_tucao:
                notice_type = "evaluate_notice";
                deleRed();
                // TextUtils.isEmpty treats a null or empty member ID as logged out.
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, MyTucaoActivity.class));
                }
                break;
            // The error-report row sets no notice type and sends no read request.
            case R.id.ll_error:
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, MyErrorActivity.class));
                }
                break;
            case R.id.ll_msg:
                notice_type = "system_notice";
                deleRed();
                startActivity(new Intent(this, SystemMsgActivity.class));
                break;
            case R.id.ll_mymessage:
                notice_type = "feedback_notice";
                deleRed();
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, MyMessageActivity.class));
                }
                break;
        }
    }
}
