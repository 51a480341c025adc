/*
 * Sends the tourism order and payment requests (creating an order, getting a WeChat prepay id,
 * checking a payment, listing, refunding, querying refunds, deleting, and scanning a group code)
 * through NetUtil.DoVolley. Each method builds a map with a "callback" name and its fields, then
 * reacts in its own Handler. Several requests add the member id that SystemUtil returns from
 * shared storage at call time instead of taking it as an argument. On msg.what 1 the reply is
 * decoded with MyUtils.decode and parsed with Gson. Return code 0 means success, WXPayQuery also
 * accepts 9999, and createOrder hands success the decoded string instead of the parsed bean.
 */
package com.galtania.xgbus.tourism.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.bean.TourismPrepayIdBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.bean.ToursimWXPayQueryBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
* @Description 在线支付模块数据请求
*/
public class OrderPayDao {

    /**
     * The one shared instance, created on the first getInstance call; it keeps no other state, so
     * requests share nothing but the stored member id each one reads.
     */
    private static OrderPayDao dao;

    private OrderPayDao() {
    }

    public static OrderPayDao getInstance() {
        if (dao == null) {
            // Only the first call constructs the object; later calls return it unchanged.
            dao = new OrderPayDao();
        }
        return dao;
    }


    /**
     * @Description 创建订单
     */
    @SuppressLint("HandlerLeak")
    public void createOrder(final Context context, String order_bus_momey, String order_bus_number,
                            String order_coupon_momey, String order_pay_momey, String order_pay_method,
                            String member_name, String member_phone, String member_tripDate, String member_remark,
                            String order_type, String travel_id, String voucher_Id, String bus_id, String old_orderId,String agency_phone,
                            final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Every argument is copied into the map under its own parameter name, including the
        // "momey" spellings, which are sent exactly as written.
        map.put("callback", "member_create_order");
        map.put("order_bus_momey", order_bus_momey);
        map.put("order_bus_number", order_bus_number);
        map.put("order_coupon_momey", order_coupon_momey);
        map.put("order_pay_momey", order_pay_momey);
        map.put("order_pay_method", order_pay_method);
        // The platform is fixed to "android" and the member id is taken from shared storage, so
        // the caller passes neither.
        map.put("order_platform", "android");
        map.put("member_name", member_name);
        map.put("member_phone", member_phone);
        map.put("member_tripDate", member_tripDate);
        map.put("member_remark", member_remark);
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("order_type", order_type);
        map.put("travel_id", travel_id);
        map.put("voucher_Id", voucher_Id);
        map.put("bus_id", bus_id);
        map.put("old_orderId", old_orderId);
        map.put("agency_phone", agency_phone);

        // As in every method here, the no-argument Handler binds to the calling thread's Looper,
        // so createOrder must be called from a thread with a Looper, and both callbacks run on it.
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_create_order.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            Gson gson=new Gson();
                            // ToursimCreateOrder is parsed here only to read the return code and
                            // message.
                            ToursimCreateOrder bean = gson.fromJson(decode, ToursimCreateOrder.class);

                            if(bean.getReturncode()== 0){
                                // On code 0 the caller receives the decoded JSON String rather
                                // than the bean, so it reads the order fields from that text
                                // itself.
                                callBack.success(decode);
                            }else{
                                callBack.fail(bean.getReturnmessage());
                            }
                        }catch (Exception e) {
                            // The try also covers callBack.success, so an exception thrown inside
                            // the caller's success handler is caught here and followed by fail
                            // with the server-error text.
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        // Any msg.what other than 1 is reported as a network error without looking
                        // at the message contents.
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }



    /**
     * @Description 创建订单微信统一下单
     */
    @SuppressLint("HandlerLeak")
    public void createWXprepayId(final Context context, String order_id, String order_pay_momey,String body, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "create_weixin_prepay_id");
        // The order id and the amount string are sent as the caller gives them; spbill_create_ip
        // and body complete the request map.
        map.put("order_id", order_id);
        map.put("order_pay_momey", order_pay_momey);
        map.put("spbill_create_ip", "192.168.1.2");
        map.put("body", body);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/weixin/weixin_prepayId.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            Gson gson=new Gson();
                            // The prepay reply is parsed as TourismPrepayIdBean, and that bean
                            // goes whole to success on code 0.
                            TourismPrepayIdBean bean = gson.fromJson(decode, TourismPrepayIdBean.class);

                            if(bean.getReturncode()== 0){
                                callBack.success(bean);
                            }else{
                                callBack.fail(bean.getReturnmessage());
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }


    /**
     * @Description 微信订单支付查询
     */
    @SuppressLint("HandlerLeak")
    public void WXPayQuery(Context context, String order_id, final BaseCallBack callBack){
        // Checks the payment of one order by order_id alone; unlike the list and refund calls, no
        // member id is added.
        Map<String, String> map = new HashMap<>();
        map.put("callback","weixin_pay_query");
        map.put("order_id",order_id);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_pay.aspx", MyUtils.getMap(map), new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            ToursimWXPayQueryBean bean = gson.fromJson(decode, ToursimWXPayQueryBean.class);
                            // Both 0 and 9999 count as success here. A caller that gets 9999
                            // receives the bean in success and has to read getReturncode itself to
                            // tell the two apart. A reply with code 5 goes to fail with its
                            // returnmessage.
                            if (bean.getReturncode() == 0||bean.getReturncode()==9999) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }


    /**
     * @Description 获得会员订单列表
     */
    @SuppressLint("HandlerLeak")
    public void OrderList(Context context, String pageSize, String pageIndex, String order_status, final BaseCallBack callBack){
        Map<String, String> map = new HashMap<>();
        map.put("callback","member_order_list");
        // The paging values and order_status arrive as strings and are sent unchanged next to the
        // stored member id.
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("pageSize",pageSize);
        map.put("pageIndex",pageIndex);
        map.put("order_status",order_status);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_list.aspx", MyUtils.getMap(map), new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // Parsed as OrderListBean; code 0 passes the bean to success.
                            OrderListBean bean = gson.fromJson(decode, OrderListBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }


    /**
     * @Description 退单
     */
    @SuppressLint("HandlerLeak")
    public void OrderRefund(final Context context, String order_id,String order_pay_momey,String refund_momey,String refund_remark, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The refund sends the member id from shared storage along with the order id, the paid
        // amount, the refund amount and the remark, each as given.
        map.put("callback", "refund_member_order");
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("order_id", order_id);
        map.put("order_pay_momey", order_pay_momey);
        map.put("refund_momey",refund_momey);
        map.put("refund_remark",refund_remark);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_refund.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // The refund reply is read with OrderListBean, the list's type, and
                            // only its return code and message choose between success and fail.
                            OrderListBean bean = gson.fromJson(decode, OrderListBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }

    /**
     * @Description 退单查询
     */
    @SuppressLint("HandlerLeak")
    public void OrderRefundQuery(final Context context, final BaseCallBack callBack) {
        // No order id is taken; the refund query is keyed only by the stored member id.
        Map<String, String> map = new HashMap<>();
        map.put("callback", "refundquery_member_order");
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_refundquery.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // Parsed with OrderListBean like the list and refund replies; success
                            // receives the bean.
                            OrderListBean bean = gson.fromJson(decode, OrderListBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }

    /**
     * @Description 订单删除
     */
    @SuppressLint("HandlerLeak")
    public void OrderDelete(final Context context,String order_id,  final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Only the order id is sent for a delete; no member id goes with it.
        map.put("callback", "delete_member_order");
        map.put("order_id", order_id);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_delete.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // The delete reply also uses OrderListBean, and a nonzero code passes
                            // the server's message to fail.
                            OrderListBean bean = gson.fromJson(decode, OrderListBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }


    /**
     * @Description 扫描参团码
     */
    @SuppressLint("HandlerLeak")
    public void OrderScanQRcode(final Context context,String QRcode, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The scanned QRcode text and the stored member id are sent together to the verification
        // endpoint.
        map.put("callback", "scan_QRcode_callback");
        map.put("QRcode", QRcode);
        map.put("member_id",SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/member_order/member_order_verification.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // Parsed as OrderListBean; code 0 gives success the bean, any other
                            // code gives fail the server's message.
                            OrderListBean bean = gson.fromJson(decode, OrderListBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    default:
                        // Any undelivered reply ends here with the network-error text; the
                        // server-error text is used only when the Handler throws while handling a
                        // delivered reply.
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }

}
