/*
 * Shows a successful tourism payment. init registers the activity with EventBus once. The bus then
 * delivers the sticky ToursimCreateOrder.JsondataBean on the main thread, and its order id is used
 * to query the payment record through OrderPayDao. The first record returned fills in the amount,
 * time and order number, and a local broadcast with action "zachary" asks listeners to refresh
 * their orders. Both buttons set TourismActivity.homeIndex and TourismGoodsFragment.orderIndex to
 * 1 before finishing. onDestroy clears the sticky events and unregisters.
 */
package com.galtania.xgbus.tourism.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.bean.ToursimWXPayQueryBean;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付成功
 */
public class TPayResultActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_pay_meoney)
    TextView tv_pay_meoney;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_order_numb)
    TextView tv_order_numb;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Ensures EventBus registration happens once per instance, even if init runs again.
     */
    boolean isFirstFlag = true;
    /**
     * Stays empty until the sticky order event arrives, and WXPayQuery sends no request while it
     * is empty.
     */
    private String orderId = "";
    @Override
    protected int setViewId() {
        return R.layout.acitvity_payresult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        title_text.setText("支付成功");
        btn_commit.setVisibility(View.VISIBLE);

        if (isFirstFlag) {
            isFirstFlag = false;
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The subscription is sticky, so an order posted before this screen registered is still
     * delivered when registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEventBus(ToursimCreateOrder.JsondataBean dateinfo) {
        tv_goods.setText("旅游租车扣款");
        orderId = dateinfo.getOrder_id();
        WXPayQuery();
    }

    private void WXPayQuery() {

        if (orderId.length() > 0) {

            OrderPayDao.getInstance().WXPayQuery(
                    this, orderId, new BaseCallBack() {
                        @Override
                        public void success(Object response) {
                            List<ToursimWXPayQueryBean.JsondataBean> list = ((ToursimWXPayQueryBean) response).getJsondata();
                            // An empty result list leaves the views unchanged and sends no refresh
                            // broadcast.
                            if (!list.isEmpty()) {
                                ToursimWXPayQueryBean.JsondataBean jsondataBean = list.get(0);
                                // The amount arrives as a string in hundredths: "1250" parses to
                                // 1250.0 and is shown as ¥12.5.
                                double aDouble = Double.parseDouble(jsondataBean.getOrder_pay_momey()) / 100;
                                tv_pay_meoney.setText("¥" + aDouble);
                                // Slashes become dashes, so a "yyyy/MM/dd HH:mm" value is shown as
                                // "yyyy-MM-dd HH:mm".
                                tv_pay_time.setText(jsondataBean.getOrder_create_date().replace("/", "-"));
                                tv_order_numb.setText(jsondataBean.getOrder_id());
                                //发送刷新订单广播
                                Intent intent = new Intent("zachary");
                                intent.putExtra("refreshorderused", "yes");
                                LocalBroadcastManager.getInstance(TPayResultActivity.this).sendBroadcast(intent);
                            }

                        }

                        @Override
                        public void fail(Object error) {

                        }
                    });
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes every sticky event on the default bus, not only the order event this screen
        // consumed.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // When Utils.isFastClick returns false, the tap is ignored and the screen stays
                // open.
                if (!Utils.isFastClick()) {
                    return;
                }
                // The back row and the commit button behave the same: each sets both shared static
                // indexes to 1 and closes the screen.
                TourismActivity.homeIndex=1;
                TourismGoodsFragment.orderIndex=1;
                finish();
                break;
            case R.id.btn_commit:
                if (!Utils.isFastClick()) {
                    return;
                }
                TourismActivity.homeIndex=1;
                TourismGoodsFragment.orderIndex=1;
                finish();
                break;

        }
    }
}
