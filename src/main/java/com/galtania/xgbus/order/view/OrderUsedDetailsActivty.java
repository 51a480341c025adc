/*
 * Shows one order received as a serialized OrderListBean.JsondataBean under the intent extra
 * "repayBean". loadData fills the detail views, draws a QR code of the order id and sets the
 * bottom button's label from the order status. onViewClicked later dispatches on that label text,
 * so the label set in loadData decides which action runs: re-creating the order and starting a
 * WeChat payment, the refund dialog, refund progress, the evaluation screens, or deleting the
 * order. The re-created order's reply goes through mhandler before the prepay request is made. For
 * paid orders, a runnable that re-posts itself asks for the verification status every second until
 * it reports success, and onDestroy clears that handler.
 */
package com.galtania.xgbus.order.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.bean.TourismPrepayIdBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.evaluate.view.EvaluateCommitActivity;
import com.galtania.xgbus.evaluate.view.EvaluateDetailsActivity;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.QRCodeUtil;
import com.galtania.xgbus.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderUsedDetailsActivty extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_code_two)
    ImageView ivCodeTwo;
    @BindView(R.id.tv_order_numb)
    TextView tvOrderNumb;
    @BindView(R.id.tv_cartype)
    TextView tvCartype;
    @BindView(R.id.tv_bustype)
    TextView tvBustype;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pay_meoney)
    TextView tvPayMeoney;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    private  String status;
    /**
     * The order on screen, set in loadData and read by every action; loadData dereferences it at
     * once, so a missing extra fails there.
     */
    private OrderListBean.JsondataBean payBean;
    /**
     * Created and registered in onCreate; the payment flow only sends requests through it.
     */
    private  IWXAPI msgApi ; //微信支付接口
    /**
     * Refund dialog, kept as a field so the refund callback, the verification-success runnable and
     * onDestroy can all dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Rebuilt on each delete click; the dialog's own button listeners dismiss it through this
     * field, which is assigned before show() so it is set by the time they can fire.
     */
    private AlertDialog deleteDialog;
    /**
     * First entry of the re-created order reply; its id and amount feed the prepay request, and it
     * is posted as a sticky EventBus event.
     */
    private ToursimCreateOrder.JsondataBean jsondataCreatBean;
    /**
     * The what code that mhandler acts on; messages with any other code are ignored.
     */
    private final int REPLACEORDER=0;   //重新创建订单
    @Override
    protected int setViewId() {
        return R.layout.activity_order_details_activty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app is registered with the WeChat API here, ahead of any sendReq call in the payment
        // flow.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //注册 AppID
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void init() {

        titleText.setText("订单详情");

    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        payBean= (OrderListBean.JsondataBean) intent.getSerializableExtra("repayBean");
        status = payBean.getOrder_status();
        // The QR code encodes only the order id, drawn as a 200dp square converted to pixels for
        // this screen.
        Bitmap bitmap= QRCodeUtil.createQRCodeBitmap(payBean.getOrder_id(), MyUtils.dip2px(200,this), MyUtils.dip2px(200,this));
        //拿到生成的二维码图片,给imageview对象,然后显示
        ivCodeTwo.setImageBitmap(bitmap);

        // Only the first travel entry is used. With no travel info, only the order type is shown
        // and the route row keeps its layout visibility.
        if (payBean.getTravel_info()!=null &&payBean.getTravel_info().size()>0){
            OrderListBean.JsondataBean.TravelInfoBean infoBean=payBean.getTravel_info().get(0);
            if (infoBean.getPlan_method()!=null){
                tvCartype.setText(payBean.getOrder_type()+"　"+infoBean.getPlan_method());
            }else {
                tvCartype.setText(payBean.getOrder_type());
            }
            // "整天" (whole day) plans hide the route row; every other plan shows "start-->end".
            if (infoBean.getPlan_method()!=null&&infoBean.getPlan_method().equals("整天")){
                ll_address.setVisibility(View.GONE);
            }else {
                ll_address.setVisibility(View.VISIBLE);
                tvAddress.setText(infoBean.getStrat_placename() + "-->" + infoBean.getEnd_placename());
            }
        }else {
            tvCartype.setText(payBean.getOrder_type());
        }

        tvOrderNumb.setText(payBean.getOrder_id());  //订单id

        tvBustype.setText(payBean.getBusname());   //车型
        // Keeps the text before the first space and turns '/' into '-', so a value with a date
        // part and a time part shows only the date part, dash-separated.
        tvTime.setText(payBean.getMember_tripDate().split(" ")[0].replace("/","-"));  //出行时间

        tvName.setText(payBean.getMember_name());
        tvPhone.setText(payBean.getMember_phone());

        // The amount must be plain integer text, since Integer.parseInt throws on anything else,
        // such as a decimal.
        int moneyElement = Integer.parseInt(payBean.getOrder_pay_momey());
        tvPayMeoney.setText("¥" + MyUtils.formatMoneyElement(moneyElement + ""));

        tvStatus.setText(payBean.getOrder_status());
        tvOrderTime.setText(payBean.getOrder_create_date().replace("/","-"));   // 下单时间

        //按订单状态设置二维码与底部按钮
        if (status.equals("待支付")) {
            ivCodeTwo.setVisibility(View.GONE);
            tvCommit.setText("立即支付");
        } else if(status.equals("已支付")){
            // Polling starts only for paid orders; the runnable re-schedules itself, so only
            // removing its callbacks stops it.
            handler.postDelayed(runnable, 1000); // 定时器, 每秒运行一次
            tvCommit.setText("申请退款");
        } else if(status.equals("退款中")){
            tvCommit.setText("退款进度");
        }else if(status.equals("交易成功")){
            // Completed orders show a fixed tag image in place of the QR code. iscomment "0"
            // offers an evaluation, "1" offers viewing it, and any other value leaves the label
            // unset.
            ivCodeTwo.setImageResource(R.drawable.invalid_tag);
            if (payBean.getIscomment().equals("0")){
                tvCommit.setText("立即评价");
            }else if (payBean.getIscomment().equals("1")){
                tvCommit.setText("查看评价");
            }

        }else if(status.equals("交易关闭")){
            ivCodeTwo.setVisibility(View.GONE);
            tvCommit.setText("删除订单");
        }
    }

    @Override
    protected void initEvent() {

    }
    /**
     * Created as a field, so it is bound to the main thread. The createOrder reply is handed over
     * as a message and parsed here, on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REPLACEORDER) {
                try {
                    String message = (String) msg.obj;
                    Gson gson = new Gson();
                    ToursimCreateOrder orderBean = gson.fromJson(message, ToursimCreateOrder.class);
                    int returncode = orderBean.getReturncode();
                    // Return codes 0 and 9999 both go on to payment; any other code is dropped
                    // without a message to the user.
                    if (returncode == 0||returncode==9999) {
                            jsondataCreatBean = orderBean.getJsondata().get(0);

                            // Converts cents to yuan as a string for the prepay request, e.g.
                            // "1250" gives 1250.0 / 100 = "12.5".
                            String money = Double.parseDouble(jsondataCreatBean.getOrder_pay_momey()) / 100  + ""; //后台传回来的是分 需要/100
                             // The prepay id is requested for the newly created order's id, not
                             // the id of the order this screen was opened with.
                             OrderPayDao.getInstance().createWXprepayId(OrderUsedDetailsActivty.this ,jsondataCreatBean.getOrder_id(),money,"公交旅游支付",new BaseCallBack() {
                                 @Override
                                 public void success(Object result) {
                                     TourismPrepayIdBean prepayIdBean = (TourismPrepayIdBean) result;
                                     TourismPrepayIdBean.JsondataBean jsondataPrepayidBean = prepayIdBean.getJsondata().get(0);
                                     PayReq req = new PayReq();   //微信支付
                                     req.appId = jsondataPrepayidBean.getAppid();
                                     req.partnerId = jsondataPrepayidBean.getPartnerid();
                                     req.prepayId = jsondataPrepayidBean.getPrepayid();

                                     req.nonceStr = jsondataPrepayidBean.getNoncestr();
                                     req.timeStamp = jsondataPrepayidBean.getTimestamp();
                                     // packageValue must be the fixed string "Sign=WXPay" for the
                                     // WeChat app-payment request.
                                     req.packageValue = "Sign=WXPay";
                                     req.sign = jsondataPrepayidBean.getSign();
                                     req.extData = "GJLY";


                                     // A missing or empty prepay id shows a toast instead of
                                     // opening payment. The sticky post and the delayed finish
                                     // below run in both cases.
                                     if (jsondataPrepayidBean.getPrepayid() == null || "".equals(jsondataPrepayidBean.getPrepayid())) {
                                         Toast.makeText(OrderUsedDetailsActivty.this, "订单号重复，请联系客服！", Toast.LENGTH_SHORT).show();
                                     } else {
                                         msgApi.sendReq(req);  //调用微信支付所需要的键值对     微信支付
                                     }
                                         // Posted as sticky so a subscriber that registers later
                                         // still receives the created order.
                                         EventBus.getDefault().postSticky(jsondataCreatBean);

                                     // Closes this screen three seconds later on a new main-thread
                                     // Handler, which onDestroy does not clear.
                                     new Handler().postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             finish();
                                         }
                                     }, 3000);


                                 }

                                 @Override
                                 public void fail(Object fails) {
                                     Toast.makeText(OrderUsedDetailsActivty.this, (String) fails, Toast.LENGTH_SHORT).show();
                                 }
                             });
                    }
                } catch (Exception e) {
                    // A parse failure or missing jsondata is logged and reported with a toast.
                    e.printStackTrace();
                    Toast.makeText(OrderUsedDetailsActivty.this, "订单创建失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };


    @OnClick({R.id.ll_back, R.id.iv_code_two, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_code_two:
                break;
            case R.id.tv_commit:    //底部操作按钮，按当前文字执行对应操作

                if (Utils.isFastClick()) {
                    // The action is chosen by the button's current text, so these strings must
                    // match the labels set in loadData exactly.
                    String commit = tvCommit.getText().toString().trim();
                    if (commit.equals("立即支付")) {
                        String order_bus_momey = payBean.getOrder_bus_momey();
                        String order_bus_number = payBean.getOrder_bus_number();
                        String order_coupon_momey = payBean.getOrder_coupon_momey();
                        String order_pay_momey = payBean.getOrder_pay_momey();
                        String order_pay_method = payBean.getOrder_pay_method();
                        String member_name = payBean.getMember_name();
                        String member_phone = payBean.getMember_phone();
                        String member_tripDate = payBean.getMember_tripDate();
                        String member_remark = payBean.getMember_remark();
                        String order_type = payBean.getOrder_type();
                        String line_id = payBean.getLine_id();
                        String rent_id = payBean.getRent_id();
                        // Chartered orders ("行程包车") send rent_id and dedicated-line orders
                        // ("行程专线") send line_id; any other type sends an empty string.
                        String line_id_rent_id = "";
                        if (order_type.equals("行程包车")) {
                            line_id_rent_id = rent_id;
                        } else if (order_type.equals("行程专线")) {
                            line_id_rent_id = line_id;
                        }
                        String orderUsedId=payBean.getVoucher_Id();
                        String orderUsedBus_id = payBean.getBus_id();
                        String orderid=payBean.getOrder_id();
                        String orderagent=payBean.getOrder_agency_account();
                        // Re-submits the existing order's fields, including its id and agency
                        // account. The raw reply string is forwarded to mhandler as a REPLACEORDER
                        // message.
                        OrderPayDao.getInstance().createOrder(this,order_bus_momey,order_bus_number,
                                order_coupon_momey,order_pay_momey,order_pay_method,
                                member_name,member_phone,member_tripDate,member_remark,
                                order_type,line_id_rent_id,orderUsedId,orderUsedBus_id,orderid,orderagent,new BaseCallBack() {


                            @Override
                            public void success(Object result) {
                                String message = (String) result;
                                Message msg = new Message();
                                msg.what = REPLACEORDER;
                                msg.obj = message;
                                mhandler.sendMessage(msg); }
                            @Override
                            public void fail(Object fails) {
                                Toast.makeText(OrderUsedDetailsActivty.this, (String) fails, Toast.LENGTH_SHORT).show();
                            }
                            });
                    }else if(commit.equals("申请退款")) {
                        ShowRefundDialog();
                    }else if(commit.equals("退款进度")){
                        startActivity(new Intent(this,RefundActivity.class));
                    }else if(commit.equals("立即评价")){
                        // plan_method is added to the bundle only when travel info exists, so the
                        // evaluation screen must cope without it.
                        String order_type = payBean.getOrder_type();
                        List<OrderListBean.JsondataBean.TravelInfoBean> travel_info = payBean.getTravel_info();
                        Intent intent = new Intent(this, EvaluateCommitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", payBean.getOrder_id());
                        bundle.putString("order_type", order_type);
                        if (travel_info!=null&&travel_info.size()>0){
                            bundle.putString("plan_method", travel_info.get(0).getPlan_method());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else if(commit.equals("查看评价")){
                        Intent intent = new Intent(this, EvaluateDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", payBean.getOrder_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if(commit.equals("删除订单")) {
                        // Asks for confirmation; the delete request runs only on the dialog's yes
                        // button, and on success the dialog is dismissed and the screen closed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        View view1 = View.inflate(this, R.layout.dialog_order_closed, null);
                        view1.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //执行删除操作
                                OrderPayDao.getInstance().OrderDelete(OrderUsedDetailsActivty.this, payBean.getOrder_id(), new BaseCallBack() {
                                    @Override
                                    public void success(Object result) {
                                        deleteDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void fail(Object fails) {
                                        Toast.makeText(OrderUsedDetailsActivty.this, (String) fails, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        view1.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                        builder.setView(view1);
                        deleteDialog = builder.create();
                        deleteDialog.setCanceledOnTouchOutside(true);
                        deleteDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the full paid amount as the refund and sends a refund request for that amount when the
     * dialog's commit button is pressed.
     */
    private void ShowRefundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_refund, null);
        RadioGroup rg = v.findViewById(R.id.rg);
        TextView tv_commit = v.findViewById(R.id.tv_commit);
        TextView tv_money = v.findViewById(R.id.tv_money);
        // The stored amount is in cents, e.g. 1250 is shown as "退款金额：12.5元".
        int order_pay_momey = Integer.parseInt(payBean.getOrder_pay_momey());
        double v1 = order_pay_momey*1.0 / 100;
        tv_money.setText("退款金额："+v1+"元");

        // Pre-selects the group's second child, so the layout must have at least two. The request
        // below sends the fixed reason "其它" (other).
        View childAt = rg.getChildAt(1);
        int id = childAt.getId();
        rg.check(id);
        builder.setView(v);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The width is set after show(), so the 300dp value replaces whatever size the dialog
        // window had when shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //设置对话框宽度为300dp
        params.width = MyUtils.dip2px(300, this);
        dialog.getWindow().setAttributes(params);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paid amount is passed for both amount arguments, so the whole payment is
                // refunded.
                OrderPayDao.getInstance().OrderRefund(OrderUsedDetailsActivty.this, payBean.getOrder_id(), payBean.getOrder_pay_momey(), payBean.getOrder_pay_momey(), "其它", new BaseCallBack() {
                    @Override
                    public void success(Object result) {
                        // After a successful refund the status is queried. Both outcomes close the
                        // screen, but only success also sets the order tab index.
                        OrderPayDao.getInstance().OrderRefundQuery(OrderUsedDetailsActivty.this, new BaseCallBack() {
                            @Override
                            public void success(Object result) {
                                TourismGoodsFragment.orderIndex=2;  //跳转至退款或已退款页面

                                dialog.dismiss();
                               finish();
                            }

                            @Override
                            public void fail(Object fails) {
                                //如果数据回调失败 那么就跳回去
                                finish();
                            }
                        });
                        // Sent as soon as the refund succeeds, before the query returns, so
                        // receivers registered for "jordan" can refresh the order list.
                        Intent intent = new Intent("jordan");   //说明有订单改变
                        intent.putExtra("refreshorderused","yes");
                        LocalBroadcastManager.getInstance(OrderUsedDetailsActivty.this).sendBroadcast(intent);
                    }

                    @Override
                    public void fail(Object fails) {
                        Toast.makeText(OrderUsedDetailsActivty.this, (String) fails, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }
    /**
     * Shared by the polling runnable and the delayed close after verification; onDestroy clears
     * both with one call.
     */
    final Handler handler = new Handler(); // Android定时器
    /**
     * Calls refushCodeInfo and then re-posts itself one second later. It does not wait for the
     * previous reply, so requests can overlap on a slow network.
     */
    final Runnable runnable = new Runnable() { // 定时器代码
        @Override
        public void run() {
            refushCodeInfo();
            handler.postDelayed(this, 1000);
        }
    };



    private AlertDialog dialogF;
    /**
     * Only the reply message "核销成功" (verified) acts. "等待核销" (awaiting verification), any other
     * message and a failed request leave the polling running.
     */
    private void refushCodeInfo() {
        OrderPayDao.getInstance().OrderScanQRcode(this, payBean.getOrder_id(), new BaseCallBack() {
            @Override
            public void success(Object result) {
                OrderListBean yesBean = (OrderListBean) result;
                if (!yesBean.getReturnmessage().equals("等待核销")){
                    if (yesBean.getReturnmessage().equals("核销成功")){
                        //核销成功

                        handler.removeCallbacks(runnable);
                        // Polling is already stopped above, so a later reply cannot open a second
                        // success dialog.
                        AlertDialog.Builder b3 = new AlertDialog.Builder(OrderUsedDetailsActivty.this);
                        View alertDialog = View.inflate(OrderUsedDetailsActivty.this, R.layout.dialog_img_2, null);
                        TextView tv_status = alertDialog.findViewById(R.id.tv_status);
                        TextView tv_2 = alertDialog.findViewById(R.id.tv_2);
                        ImageView iv_img = alertDialog.findViewById(R.id.iv_img);
                        iv_img.setImageResource(R.drawable.success_tag);
                        tv_2.setVisibility(View.VISIBLE);
                        tv_2.setText("已消费!");
                        tv_2.setTextColor(Color.parseColor("#0090ff"));
                        b3.setView(alertDialog);
                        dialogF = b3.create();
                        dialogF.show();
                        //核销成功2秒后跳回
                        handler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                dialogF.dismiss();
                                if (dialog!=null){
                                    dialog.dismiss();
                                }

                                TourismGoodsFragment.orderIndex=3;  //跳转至已核销页面

                                finish();
                            }
                        }, 2000);
                    }
                }

            }

            @Override
            public void fail(Object fails) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Showing dialogs are dismissed before the activity's window is torn down.
        if (dialog!=null){
            dialog.dismiss();
        }
        // The runnable re-posts itself, so without this the polling would outlive the screen; the
        // delayed dismiss of the checked dialog goes with it.
        handler.removeCallbacksAndMessages(null); // 关闭定时器处理
        if (dialogF!=null){
            dialogF.dismiss();
        }
        super.onDestroy();
    }
}
