/*
 * Shows the details of one submitted error report and any reply to it. The report arrives as a
 * serialized ErrorClassifyListBean.JsondataBean intent extra. init keeps the bean and sets the
 * title. loadData fills the date, content, category and reply rows. initEvent picks labels for the
 * two key/value rows in the remark block from the report's second-level category string. Every one
 * of these methods reads the bean, so the "bean" extra must be present before any of them run.
 */
package com.galtania.xgbus.error.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.ErrorClassifyListBean;

public class MyErrorDeatilActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_key1)
    TextView tvKey1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_key2)
    TextView tvKey2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_date)
    TextView tvReplyDate;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    /**
     * Report being shown, set once in init and read by loadData and initEvent.
     */
    private ErrorClassifyListBean.JsondataBean bean;

    @Override
    protected void init() {
        // The caller must put a JsondataBean under the "bean" key; the cast fails if the extra
        // holds another type.
        bean = (ErrorClassifyListBean.JsondataBean) getIntent().getSerializableExtra("bean");
        titleText.setText(bean.getLinemunber() + "路纠错");
    }

    @Override
    protected void loadData() {
        // A reply is shown only when the reply text is non-empty; otherwise the whole reply block
        // is hidden.
        if (TextUtils.isEmpty(bean.getReplyuser())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            // The two full-width spaces indent the first line of the reply.
            tvReply.setText("　　" + bean.getReplyuser());
            tvReplyDate.setText(bean.getReplydate());
        }
        tvDate.setText(bean.getCreatedate());
        tvContent.setText(bean.getContent());
        tvClassify.setText(bean.getSecondclass());
    }

    @Override
    protected void initEvent() {

        // Switching on a String needs a non-null category. Each case sets its own labels and
        // visibility; any category not listed falls to default, which hides the remark block.
        switch (bean.getSecondclass()) {
            case "线路信息错误":
                if (TextUtils.isEmpty(bean.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    llRemark.setVisibility(View.VISIBLE);
                    tvKey1.setVisibility(View.GONE);
                    // Commas in the remark become line breaks, so "a,b,c" shows as three lines in
                    // tvValue1.
                    String str = bean.getRemark().replace(",", "\n");
                    tvValue1.setText(str);
                    tvKey2.setVisibility(View.GONE);
                    tvValue2.setVisibility(View.GONE);
                }
                break;
            case "发现漏车":
                // The three cases that show both rows set only text, not visibility, so tvKey2 and
                // tvValue2 show only if the layout leaves them visible.
                llRemark.setVisibility(View.VISIBLE);
                tvKey1.setText("漏车站点");
                tvKey2.setText("漏车时间");
                tvValue1.setText(bean.getRemark());
                tvValue2.setText(bean.getRemarkdate());
                break;
            case "车辆到站不准确":
                llRemark.setVisibility(View.VISIBLE);
                tvKey1.setText("定位站点");
                tvKey2.setText("实际到站时间");
                tvValue1.setText(bean.getRemark());
                tvValue2.setText(bean.getRemarkdate());
                break;
            case "发现幽灵车":
                llRemark.setVisibility(View.VISIBLE);
                tvKey1.setText("定位站点");
                tvKey2.setText("出现时间");
                tvValue1.setText(bean.getRemark());
                tvValue2.setText(bean.getRemarkdate());
                break;
            case "站点标识错误":
                llRemark.setVisibility(View.VISIBLE);
                tvKey1.setText("标识错误点");
                tvValue1.setText(bean.getRemark());
                tvKey2.setVisibility(View.GONE);
                tvValue2.setVisibility(View.GONE);
                break;
            default:
                llRemark.setVisibility(View.GONE);

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected int setViewId() {
        // Layout whose ids must match every @BindView and @OnClick id above.
        return R.layout.activity_error_detail;
    }
}
