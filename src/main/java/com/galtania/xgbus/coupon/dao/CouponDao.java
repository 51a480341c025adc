/*
 * Sends coupon requests to the tourism coupon endpoints and turns each reply into a bean for a
 * BaseCallBack. Each method builds a parameter map whose "callback" entry names the server action,
 * wraps it with MyUtils.getMap and hands it to NetUtil.DoVolley together with an anonymous
 * Handler. The Handler takes the reply text from the message bundle's "value" key, runs it through
 * MyUtils.decode and parses it with Gson. It then calls either success or fail, once per reply.
 * Three of the four methods read the member id from shared settings under "memberID", so a member
 * id should be stored before they are called.
 */
package com.galtania.xgbus.coupon.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CouponActivityBean;
import com.galtania.xgbus.bean.CouponListBean;
import com.galtania.xgbus.bean.CouponNoUsedBean;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

public class CouponDao {
    /**
     * Created lazily by getInstance and shared by every caller. The DAO keeps no other state, so
     * calls cannot affect each other through it.
     */
    private static CouponDao dao;

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The
     * private constructor stops other code from making more.
     */
    public static CouponDao getInstance() {
        if (dao == null) {
            dao = new CouponDao();
        }
        return dao;
    }
    private CouponDao() {
    }
    /**
     * Fetches the coupon activity list and needs no member id. The lint suppression covers the
     * anonymous Handler, which holds on to context and callBack until the reply arrives.
     */
    @SuppressLint("HandlerLeak")
    public void getTravelCouponList(final Context context,final BaseCallBack callBack) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("callback", "get_newActivity");
        // A Handler built with no Looper binds to the calling thread's Looper. handleMessage, and
        // so the callback, therefore run on that thread, and the caller must be on a thread that
        // has a Looper, such as the main thread.
        NetUtil.DoVolley(context, "https://transit.example:456/API/Tourism/member_coupon/member_coupon_list.aspx", MyUtils.getMap(maps), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1 is treated as a delivered reply. Any other value skips parsing
                // and ends in fail with a fixed network-error text.
                if (msg.what == 1) {
                    try {
                        Bundle b = msg.getData();
                        String value = b.getString("value");
                        value = MyUtils.decode(value);
                        CouponListBean couponListBean = new Gson().fromJson(value, CouponListBean.class);
                        // A returncode of 0 marks success. Any other code passes the server's own
                        // returnmessage to fail.
                        if (couponListBean.getReturncode() == 0) {
                            callBack.success(couponListBean);
                        } else {
                            callBack.fail(couponListBean.getReturnmessage());
                        }

                    } catch (Exception e) {
                        // Any exception thrown in the try block ends here with a fixed
                        // server-error text. That covers a null or malformed value, and it also
                        // covers an exception thrown inside the caller's success callback, so fail
                        // can run after success has started.
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }

    /**
     * Fetches one activity's details for the member stored under "memberID" and parses the reply
     * as a CouponActivityBean.
     */
    @SuppressLint("HandlerLeak")
    public void getTravelCouponInformation(final Context context, String activity_id, final BaseCallBack callBack) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("callback", "activity_information");
        maps.put("activity_id", activity_id);
        maps.put("member_id", SystemUtil.getSharedString("memberID"));

        NetUtil.DoVolley(context, "https://transit.example:456/API/Tourism/member_coupon/member_coupon_activity.aspx", MyUtils.getMap(maps), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        Bundle b = msg.getData();
                        String value = b.getString("value");
                        value = MyUtils.decode(value);
                        CouponActivityBean couponActivityBean = new Gson().fromJson(value, CouponActivityBean.class);
                        if (couponActivityBean.getReturncode() == 0) {
                            callBack.success(couponActivityBean);
                        } else {
                            callBack.fail(couponActivityBean.getReturnmessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }

    /**
     * Uses the same endpoint and bean as getTravelCouponInformation, but with the "get_coupon"
     * action and an extra "coupon_Id" key. That key is sent exactly as spelled here. Success and
     * failure follow the same returncode rule.
     */
    @SuppressLint("HandlerLeak")
    public void getTravelCoupon(final Context context, String activity_id,String couponId, final BaseCallBack callBack) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("callback", "get_coupon");
        maps.put("activity_id", activity_id);
        maps.put("member_id", SystemUtil.getSharedString("memberID"));
        maps.put("coupon_Id",couponId);
        NetUtil.DoVolley(context, "https://transit.example:456/API/Tourism/member_coupon/member_coupon_activity.aspx", MyUtils.getMap(maps), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        Bundle b = msg.getData();
                        String value = b.getString("value");
                        value = MyUtils.decode(value);
                        CouponActivityBean couponActivityBean = new Gson().fromJson(value, CouponActivityBean.class);
                        if (couponActivityBean.getReturncode() == 0) {
                            callBack.success(couponActivityBean);
                        } else {
                            callBack.fail(couponActivityBean.getReturnmessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }

    /**
     * Fetches the member's coupons filtered by voucher_status, with each fragment passing its own
     * status string. The reply is parsed as a CouponNoUsedBean.
     */
    @SuppressLint("HandlerLeak")
    public void getTravelMemberCouponList(final Context context,final String voucher_status,final BaseCallBack callBack) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("callback", "memberCoupon_list");
        maps.put("member_id", SystemUtil.getSharedString("memberID"));
        maps.put("voucher_status",voucher_status);
        NetUtil.DoVolley(context, "https://transit.example:456/API/Tourism/member_coupon/member_coupon_list.aspx", MyUtils.getMap(maps), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        Bundle b = msg.getData();
                        String value = b.getString("value");
                        value = MyUtils.decode(value);
                        // For the unused status only, the decoded reply is cached under
                        // Constants.TOURISMCOUPONDATA before parsing. It is therefore stored even
                        // if Gson then fails or returncode is non-zero. Putting the literal first
                        // also tolerates a null status.
                        if (("未使用").equals(voucher_status)){
                            CacheUtils.putString(context, Constants.TOURISMCOUPONDATA,value);
                        }
                        CouponNoUsedBean couponNoUsedListBean= new Gson().fromJson(value, CouponNoUsedBean.class);
                        if (couponNoUsedListBean.getReturncode() == 0) {
                            callBack.success(couponNoUsedListBean);
                        } else {
                            callBack.fail(couponNoUsedListBean.getReturnmessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }
}
