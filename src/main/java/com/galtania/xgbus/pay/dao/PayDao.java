/*
 * Wraps the bus app's payment and account requests. Apart from SignaturePost, every request method
 * gathers fields from its arguments, shared storage or the Singleton holder, runs them through
 * MyUtils.getMap and sends them with NetUtil.DoVolley to a fixed endpoint. The Handler treats
 * msg.what 1 as a received body: it decodes that body with MyUtils.decode, usually parses it with
 * Gson, and hands the result to the BaseCallBack. Any other code becomes fail with a network-error
 * text. Five of the request methods check returncode 0 and pass returnmessage to fail otherwise.
 * Order ids come from two places, the Singleton and the shared "order_id" value, so each call uses
 * whichever id is stored where it reads.
 */
package com.galtania.xgbus.pay.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CardADBean;
import com.galtania.xgbus.bean.WXOrderBean;
import com.galtania.xgbus.bean.WXPayBean;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.util.HttpUtils;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.PhoneUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.Singleton;

import cz.msebera.android.httpclient.client.utils.URIBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayDao {
    /**
     * The single shared instance, created lazily by getInstance. The class keeps no other state.
     */
    private static PayDao dao;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PayDao() {
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static PayDao getInstance() {
        if (dao == null)
            dao = new PayDao();
        return dao;
    }

    /**
     * 调用第三方接口传输指定数据
     *
     * @param context
     * @param Data
     * @param Url
     */
    public void SignaturePost(Context context, String Data, final String Url) {
        // The signature request goes through LoadDao rather than this class's UsedSignature, with
        // a fixed signature endpoint as its URL argument. The caller's Url is used only
        // afterwards, to post the signed result.
        LoadDao.getInstance().UsedSignature(context, Data, "https://api.bus-service.example:456/API/sanlian/sanlian_signature.aspx",new BaseCallBack() {
            @Override
            public void success(Object result) {
                // Assumes the success result is a Map whose "jsondata" entry is a list of maps.
                // These casts sit outside the try, so a result of another shape throws from inside
                // the callback.
                Map<String, Object> map = (Map<String, Object>) result;
                ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) map.get("jsondata");
                try {
                    // Only the first list entry is sent. An empty list makes get(0) throw; the
                    // catch below prints the error and the post is skipped.
                    JSONObject jsonObject = new JSONObject(list.get(0));
                    final String data = jsonObject.toString();
                    new URIBuilder();
                    // The post runs on a new plain thread, off the caller's thread. Its result and
                    // errors are only printed and are not passed back to anyone.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                HttpUtils.sendHttpPost(Url, data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed signature request does nothing here.
            @Override
            public void fail(Object result) {

            }
        });
    }

    /**
     * 获取传过来数据的签名返回
     *
     * @param context
     */
    @SuppressLint("HandlerLeak")
    public void UsedSignature(Context context, String Data, String Url, final BaseCallBack callBack) {
        // Sends Data and Url, together with the callback name and member id, to the signature
        // endpoint. The decoded reply string is passed to callBack.success unparsed.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "parameter_signature");
        map.put("Data", Data);
        map.put("Url", Url);
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        HashMap params = MyUtils.getMap(map);
        LogUtil.e("UsedSignature: " + params);
        // The Handler is built without a Looper argument, so it binds to the calling thread's
        // Looper. Callers must therefore be on a thread that has one, usually the main thread, and
        // the callback then runs on that thread. The same applies to every method below.
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/sanlian/sanlian_signature.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            // The inner try stops an exception thrown by callBack.success from
                            // becoming a second call to fail. Only a decode failure reaches the
                            // outer catch and reports a server error.
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            try {
                                callBack.success(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    // Any msg.what other than 1 is treated as a network failure.
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }

    /**
     * 保存账户信息
     * @param context
     * @param callBack
     */
    @SuppressLint("HandlerLeak")
    public void saveAccountInfo(Context context, final BaseCallBack callBack) {
        // Reports the stored account (member id, phone, account number and UID) plus device brand
        // and model, OS version and app version. All account fields are read from shared storage,
        // so they must be saved before this call.
        HashMap map = new HashMap<>();
        map.put("callback", "save_AccountInfo");
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("MobilePhone", SystemUtil.getSharedString("account"));
        map.put("AccountNO", SystemUtil.getSharedString("AccountNO"));
        map.put("UID", SystemUtil.getSharedString("UID"));
        map.put("phone_type", PhoneUtils.getDeviceBrand()+PhoneUtils.getSystemModel());
        map.put("phone_OS", PhoneUtils.getSystemVersion());
        map.put("app_version", SystemUtil.getSystemVersion());
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/sanlian/sanlian_signature.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            LogUtil.e("登录返回信息：" + result);
                            // Gson returns null for an empty body, so getReturncode then throws
                            // and the reply ends in the catch as a server error. An exception
                            // thrown inside callBack.success also lands there, because that call
                            // sits in the same try.
                            WXOrderBean bean = new Gson().fromJson(result, WXOrderBean.class);
                            // A returncode of 0 means success. Any other code passes the server's
                            // returnmessage to fail.
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            } else {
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
     * 创建会员充值订单
     *
     * @param context
     * @param callBack
     */
    @SuppressLint("HandlerLeak")
    public void UsedSignaturePay(Context context,String amount, final BaseCallBack callBack) {
        // Creates a member recharge order for amount, paid by WeChat on android. The member id,
        // account number, UID, order number, order key and token are all read from shared storage.
        // amount is sent exactly as given, with no format check.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "create_member_order");
        map.put("order_pay_momey", amount);
        map.put("order_pay_method", "微信支付");
        map.put("oder_platform", "android");
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("AccountNO", SystemUtil.getSharedString("AccountNO"));
        map.put("UID", SystemUtil.getSharedString("UID"));
        map.put("OrderNO", SystemUtil.getSharedString("OrderNo"));
        map.put("OrderKey", SystemUtil.getSharedString("Key"));
        map.put("token", SystemUtil.getSharedString("Token"));
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/member/member_ride_order.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            LogUtil.e("登录返回信息：" + result);
                            // On success the caller receives a WXOrderBean; its JsondataBean type
                            // is the one PlaceOrder takes as input.
                            WXOrderBean bean = new Gson().fromJson(result, WXOrderBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            } else {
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

    @SuppressLint("HandlerLeak")
    public void PlaceOrder(Context context,WXOrderBean.JsondataBean bean, final BaseCallBack callBack) {
        // Requests a WeChat prepay id for the order whose id is held in Singleton.order_Id. Only
        // the amount is read from bean, so the Singleton field must be set before this call.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "create_weixin_prepay_id");
        map.put("order_id", Singleton.getInstance().order_Id);
        map.put("order_pay_momey", bean.getOrder_pay_momey());
        // The client IP field is a constant, not the device's address.
        map.put("spbill_create_ip", "192.168.1.1");
        map.put("body", "孝感智慧公交卡充值");
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/weixin/weixin_prepayId.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            LogUtil.e("登录返回信息：" + result);
                            // The reply is parsed into WXPayBean rather than WXOrderBean, and this
                            // local bean shadows the parameter of the same name.
                            WXPayBean bean = new Gson().fromJson(result, WXPayBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            } else {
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
 * 通知服务器微信支付成功
 *
 * @param context
 */
@SuppressLint("HandlerLeak")
public void PlaceOrderSuccess(Context context, final BaseCallBack callBack) {
    // Tells the server that the WeChat payment succeeded. It sends only the order id stored under
    // "order_id" in shared storage, not the Singleton id that PlaceOrder uses, so the id saved
    // there decides which order is marked paid.
    HashMap<String, String> map = new HashMap<>();
    map.put("callback", "app_weixin_pay_success");
    map.put("order_id", SystemUtil.getSharedString("order_id"));
    HashMap params = MyUtils.getMap(map);
    NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/member/member_ride_order.aspx", params, new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String result = MyUtils.decode(msg.getData().getString("value"));
                        LogUtil.e("登录返回信息：" + result);
                        WXOrderBean bean = new Gson().fromJson(result, WXOrderBean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean);
                        } else {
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
     * 充值完成后的三联回调
     *
     * @param context
     * @param callBack
     */
    @SuppressLint("HandlerLeak")
    public void PlaceOrderRecharge(Context context,String callback_count, final BaseCallBack callBack) {
        // Sends the recharge callback for the order id in shared storage, together with
        // callback_count. The count is passed through unchanged, and its meaning and range are
        // left to the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "sanlian_callback");
        map.put("order_id", SystemUtil.getSharedString("order_id"));
        map.put("callback_count", callback_count);
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/member/member_ride_order.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            LogUtil.e("登录返回信息：" + result);
                            WXOrderBean bean = new Gson().fromJson(result, WXOrderBean.class);
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            } else {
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
    @SuppressLint("HandlerLeak")
    public void PlaceOrderRecharge1111(Context context,String callback_count, final BaseCallBack callBack) {
        // The same request as PlaceOrderRecharge, except that the order id comes from
        // Singleton.getOrder_Id().
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "sanlian_callback");
        map.put("order_id", Singleton.getInstance().getOrder_Id());
        map.put("callback_count", callback_count);
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/member/member_ride_order.aspx", params, new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String result = MyUtils.decode(msg.getData().getString("value"));
                        LogUtil.e("登录返回信息：" + result);
                        WXOrderBean bean = new Gson().fromJson(result, WXOrderBean.class);
                        // There is no returncode check here. Every parsed reply goes to success,
                        // including an error reply or the null bean that an empty body yields, so
                        // the caller must inspect it.
                        callBack.success(bean);
                    } catch (Exception e) {
                    e.printStackTrace();
                    callBack.fail("服务器异常");}
                    break;
                default:
                    // A non-1 message code still reaches fail here, as it does in the other
                    // requests.
                    callBack.fail("网络异常");
                    break;
            }
        }
    });
}
    @SuppressLint("HandlerLeak")
    public void card_AD(Context context, final BaseCallBack callBack) {
        // Fetches card ad data for the member. The id is sent under the key member_Id, unlike the
        // member_id key used in the other requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "card_AD");
        map.put("member_Id", SystemUtil.getSharedString("memberID"));
        HashMap params = MyUtils.getMap(map);
        NetUtil.DoVolley(context, "https://api.bus-service.example:456/API/galtania/card_ad.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String result = MyUtils.decode(msg.getData().getString("value"));
                            CardADBean bean = new Gson().fromJson(result, CardADBean.class);
                            // As in PlaceOrderRecharge1111, any parsed CardADBean, or null for an
                            // empty body, goes straight to success with no return-code check.
                            callBack.success(bean);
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

}
