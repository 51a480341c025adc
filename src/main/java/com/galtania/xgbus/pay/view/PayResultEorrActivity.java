/*
 * Failure counterpart of the payment result screen. It has the same fields and the same amount
 * conversion, its own layout, and takes the order id from Singleton instead of shared storage.
 */
package com.galtania.xgbus.pay.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.Singleton;

public class PayResultEorrActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_pay_meoney)
    TextView tv_pay_meoney;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_order_numb)
    TextView tv_order_numb;


    @Override
    protected int setViewId() {
        return R.layout.acitvity_payresult_eorr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        title_text.setText("支付结果");
        // RechargeCardActivity.instance must already exist, or this throws before the screen fills
        // in.
        RechargeCardActivity.instance.finish();
    }

    @Override
    protected void loadData() {
        // The order id comes from Singleton, not from the "order_id" storage key that the success
        // screen reads.
        tv_order_numb.setText(Singleton.getInstance().getOrder_Id());
        String string = SystemUtil.getSharedString("order_pay_momey");
        // The amount is stored in hundredths, so "800" becomes 8.0 and shows as 8.0元. A missing or
        // non-numeric value throws.
        double daoub = Double.parseDouble(string);
        double daoub1 = daoub/100;
        tv_pay_meoney.setText(daoub1+"元");
        tv_pay_time.setText(SystemUtil.getSharedString("order_create_date"));
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

}
