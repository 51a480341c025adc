/*
 * Shows a failed tourism payment and lets the user pay again. The sticky order event fills in the
 * screen and starts a payment query, and the first record it returns is kept in jsondataBean.
 * Tapping commit sends that record's fields to OrderPayDao.createOrder. The string response passes
 * through mhandler, is parsed as ToursimCreateOrder, and the new order's id and amount are used to
 * request a prepay id. Its fields become a PayReq sent through the WeChat SDK, and the new order
 * is then posted as a sticky event.
 */
package com.galtania.xgbus.tourism.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TourismPrepayIdBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.bean.ToursimWXPayQueryBean;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.galtania.xgbus.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付失败
 */
public class TPayResultEorrActivity extends BaseActivity {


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
    private String orderId = "";
    /**
     * Set from the sticky event and passed unchanged to createOrder.
     */
    private String order_agency_account; //代理商账号
    /**
     * Created and registered in onCreate, before any tap can reach the retry path that calls
     * sendReq.
     */
    private IWXAPI msgApi;
    //创建订单
    private static final int PLACEORDER = 0;
    /**
     * The order returned by createOrder. It is read inside the prepay callback and posted as a
     * sticky event there.
     */
    private ToursimCreateOrder.JsondataBean jsondataCreatBean;
    /**
     * The first record from the payment query. It stays null until that query succeeds, and the
     * commit button does nothing until then.
     */
    private ToursimWXPayQueryBean.JsondataBean jsondataBean;
    @Override
    protected int setViewId() {
        return R.layout.acitvity_payresult_eorr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void init() {
        title_text.setText("支付失败");
        btn_commit.setVisibility(View.VISIBLE);
        if (isFirstFlag) {
            isFirstFlag = false;
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unlike the success screen, this one fills in amount, time and order number straight from the
     * event, without waiting for the query.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEventBus(ToursimCreateOrder.JsondataBean jsondataBean) {
        tv_goods.setText("旅游租车扣款");
        orderId = jsondataBean.getOrder_id();
        // The amount is stored in hundredths, so "990" is shown as ¥9.9.
        double aDouble = Double.parseDouble(jsondataBean.getOrder_pay_momey()) / 100;
        tv_pay_meoney.setText("¥" + aDouble);
        tv_pay_time.setText(jsondataBean.getOrder_create_date().replace("/", "-"));
        tv_order_numb.setText(jsondataBean.getOrder_id());
        order_agency_account=jsondataBean.getOrder_agency_account();
        WXPayQuery();
    }

    private void WXPayQuery() {
        // No query runs for an empty order id, which leaves jsondataBean null and the retry button
        // inactive.
        if (orderId.length() > 0) {
            OrderPayDao.getInstance().WXPayQuery(
                    this, orderId, new BaseCallBack() {
                        @Override
                        public void success(Object response) {
                            List<ToursimWXPayQueryBean.JsondataBean> rows = ((ToursimWXPayQueryBean) response).getJsondata();
                            // An empty list leaves jsondataBean as it was.
                            if (!rows.isEmpty()) {
                                jsondataBean = rows.get(0);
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
        // Removes every sticky event on the default bus before unregistering this subscriber.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_commit:
                if (!Utils.isFastClick()) {
                    return;
                }
                // Taps are ignored until the payment query has returned a record to copy from.
                if(jsondataBean==null){
                    return;
                }
                String line_id = jsondataBean.getLine_id();
                String rent_id = jsondataBean.getRent_id();
                String order_type = jsondataBean.getOrder_type();
                String numberRouterDate = "";
                // The route id depends on the order type. A charter ("行程包车") uses rent_id, a
                // dedicated line ("行程专线") uses line_id, and any other type sends an empty string.
                if (order_type.equals("行程包车")) {//包车
                    numberRouterDate = rent_id;
                } else if (order_type.equals("行程专线")) {//专线
                    numberRouterDate = line_id;
                }
                String RouterDate = jsondataBean.getMember_tripDate();
                // Keeps only the part before the first space and turns slashes into dashes, so
                // "yyyy/MM/dd HH:mm" becomes "yyyy-MM-dd".
                String[] split1 = RouterDate.split(" ");
                String routerdate = split1[0].replace("/", "-");
                // Re-creates the order from the failed order's fields, including its original
                // order id and the agency account taken from the event.
                OrderPayDao.getInstance().
                        createOrder(
                                this, jsondataBean.getOrder_bus_momey(), jsondataBean.getOrder_bus_number(),
                                jsondataBean.getOrder_coupon_momey(), jsondataBean.getOrder_pay_momey(),
                                jsondataBean.getOrder_pay_method(), jsondataBean.getMember_name(),
                                jsondataBean.getMember_phone(), routerdate, jsondataBean.getMember_remark(),
                                jsondataBean.getOrder_type(), numberRouterDate, jsondataBean.getVoucher_Id(),
                                jsondataBean.getBus_id(), jsondataBean.getOrder_id(), order_agency_account,
                                new BaseCallBack() {
                                    @Override
                                    public void success(Object response) {
                                        // The raw response is passed to mhandler, so parsing and
                                        // the prepay request happen in handleMessage.
                                        Message msg = new Message();
                                        msg.what = PLACEORDER;
                                        msg.obj = (String) response;
                                        mhandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void fail(Object error) {
                                        // The error object is cast to String, so this callback
                                        // expects a String error.
                                        Toast.makeText(TPayResultEorrActivity.this, (String) error, Toast.LENGTH_SHORT).show();

                                    }
                                });

                break;
        }


    }

    /**
     * Created while the activity is being constructed, so the Handler is tied to that thread's
     * looper and handles messages there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLACEORDER:
                    try {
                        String response = (String) msg.obj;
                        Gson json = new Gson();
                        ToursimCreateOrder toursimCreateOrder = json.fromJson(response, ToursimCreateOrder.class);
                        // Return codes 0 and 9999 are both treated as success. Any other code
                        // stops here with no message to the user.
                        if (toursimCreateOrder.getReturncode() == 0 || toursimCreateOrder.getReturncode() == 9999) {
                            jsondataCreatBean = toursimCreateOrder.getJsondata().get(0);
                            String order_money = jsondataCreatBean.getOrder_pay_momey();
                            // Converts hundredths to whole units: "1500" becomes 15.0 and is sent
                            // as the string "15.0".
                            double paymoney = Double.parseDouble(order_money) / 100;
                            OrderPayDao.getInstance().createWXprepayId(
                                    TPayResultEorrActivity.this, jsondataCreatBean.getOrder_id(), paymoney + "",
                                    "公交旅游支付", new BaseCallBack() {
                                        @Override
                                        public void success(Object response) {
                                            List<TourismPrepayIdBean.JsondataBean> list = ((TourismPrepayIdBean) response).getJsondata();
                                            TourismPrepayIdBean.JsondataBean jsondataBean = list.get(0);
                                            /**
                                             * 使用调起微信支付
                                             */
                                            PayReq request = new PayReq();
                                            request.appId = jsondataBean.getAppid();
                                            request.partnerId = jsondataBean.getPartnerid();
                                            request.prepayId = jsondataBean.getPrepayid();
                                            request.nonceStr = jsondataBean.getNoncestr();
                                            request.timeStamp = jsondataBean.getTimestamp();
                                            // packageValue is the fixed "Sign=WXPay", and extData
                                            // sends the fixed tag "GJLY" with the request.
                                            request.packageValue = "Sign=WXPay";
                                            request.sign = jsondataBean.getSign();
                                            request.extData = "GJLY";
                                            // A null or empty prepay id shows a toast instead of
                                            // opening the payment screen.
                                            if (jsondataBean.getPrepayid() == null || "".equals(jsondataBean.getPrepayid())) {
                                                Toast.makeText(TPayResultEorrActivity.this, "订单号重复，请联系客服！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                msgApi.sendReq(request);
                                            }
                                            // Posted whether or not sendReq ran, so the next
                                            // sticky subscriber receives the newly created order.
                                            EventBus.getDefault().postSticky(jsondataCreatBean);
                                        }

                                        @Override
                                        public void fail(Object error) {
                                        }
                                    });

                        }
                    } catch (Exception e) {
                        // Failures while parsing or reading the create-order response are printed
                        // and otherwise ignored.
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };


}
