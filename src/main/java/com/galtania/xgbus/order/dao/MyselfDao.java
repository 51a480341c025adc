/*
 * Fetches one page of orders with a fixed status filter through NetUtil.DoVolley and reports the
 * outcome to a BaseCallBack. Every parameter is fixed except the page index, and the page size is
 * 10. The reply arrives as a Message to an anonymous Handler. A what of 1 carries an encoded
 * "value" that is decoded with MyUtils.decode and parsed by Gson into MyOrderListBean. Any other
 * what is reported as a network failure.
 */
package com.galtania.xgbus.order.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.MyOrderListBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.HashMap;

public class MyselfDao {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static MyselfDao dao;
    private MyselfDao() {
    }
    public static MyselfDao getInstance(){
        if (dao == null){
            dao = new MyselfDao();
        }
        return dao;
    }
    @SuppressLint("HandlerLeak")
    public void getOrderList(Context context, int PageIndex, final BaseCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "member_order_list");
        params.put("memberId","MID_000000000000");
        params.put("orderstatus","待支付");
        // The page index is sent as a decimal string, so 3 becomes "3".
        params.put("PageIndex", PageIndex + "");
        params.put("PageSize", "10");

        NetUtil.DoVolley(context, "https://service.example:456/Car_Wash/order/member_order.aspx", MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //成功
                    try {
                        // The nested try reports JSON syntax errors as a parse failure. Any other
                        // exception thrown while decoding or reading the bean is reported as a
                        // server failure.
                        try {
                            Bundle bundle = msg.getData();
                            String value = bundle.getString("value");
                            String json = MyUtils.decode(value);
                            Gson gson = new Gson();
                            MyOrderListBean myOrderListBean = gson.fromJson(json, MyOrderListBean.class);
                            int returncode = myOrderListBean.getReturncode();
                            // A return code of 0 means success. Any other code passes the server's
                            // return message to fail.
                            if (returncode == 0) {
                                callBack.success(myOrderListBean);
                            } else {
                                callBack.fail(myOrderListBean.getReturnmessage());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callBack.fail("数据解析异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    //失败
                    callBack.fail("网络异常");
                }
            }
        });
    }
}
