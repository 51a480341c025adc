/*
 * Shows the detail of one message passed in through the intent. loadData reads the serialized
 * bean, sets the titles and fills the name, date, time and content fields from it. Both the back
 * row and the hardware back key close the screen.
 */
package com.galtania.xgbus.tucao.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.util.SystemUtil;

public class MyMessageDetailActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the "bean" extra in loadData. If it is missing, the bean stays null and only the
     * page title is set.
     */
    private MyMessageBean.JsondataBean bean;
    private static final String TAG = "MyMessageDetailActivity";
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_daydate)
    TextView tv_daydate;

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
        bean = (MyMessageBean.JsondataBean) getIntent().getSerializableExtra("bean");
        titleText.setText("消息详情");
        if (bean != null) {
            tvTitle.setText("公交官网对您的回复");
            tv_name.setText(bean.getCreateuser());
            // createdate must be non-null whenever a bean is present. Slashes become dashes and the
            // day and time parts go to separate fields, so "x/y/z 10:00" shows as "x-y-z" and "10:00".
            String createdate = bean.getCreatedate();
            // A split limit of 2 keeps everything after the first space in the second part. A date
            // with no space puts the same whole text in both tv_daydate and tv_time.
            String[] dateParts = createdate.split(" ", 2);
            tv_daydate.setText(dateParts[0].replace("/","-"));
            tv_name.setText("尊敬的"+ SystemUtil.getSharedString("name")+":");
            tv_time.setText(dateParts[dateParts.length - 1].replace("/","-"));
            // Content is shown as "#secondclass#，content", using the bean's secondclass as a tag.
            tvContent.setText("#"+bean.getSecondclass()+"#，"+bean.getContent());

        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_message_deatil;
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 捕获back按键事件并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run
        // after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
