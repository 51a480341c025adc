/*
 * Fetches the bus stations near a coordinate from the bus API and reports the result through a
 * BaseCallBack. The request goes through NetUtil.DoVolley, which hands a Handler its outcome as a
 * message code. Code 1 carries the response in a Bundle under "value". That response is passed
 * through MyUtils.decode, parsed by Gson into NearStationBean, and then passed to success when
 * returncode is 0. Any other return code sends the server's message to fail. Any other message
 * code is reported as a network error.
 */
package com.galtania.xgbus.near.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.NearStationBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.HashMap;

public class NearDao {

    private NearDao(){

    }
    private static NearDao dao;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NearDao getInstance(){
        if(dao == null){
            dao = new NearDao();
        }
        return dao;
    }

    /**
     * 获取附近的站点
     * @param context 上下文
     * @param Latitude   纬度
     * @param Longitude  经度
     */
    @SuppressLint("HandlerLeak")
    public void getNearStation(Context context, String Latitude, String Longitude, final BaseCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("callback","getNearStration");
        params.put("Latitude",Latitude);
        params.put("Longitude",Longitude);
        // new Handler() binds to the calling thread's Looper, so the callback methods run on that
        // thread. Calling this from a thread without a Looper throws.
        NetUtil.DoVolley(context, "https://transit.example:456/API/bus/stationGPS.aspx", MyUtils.getMap(params), new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    //正常获取数据
                    case 1:
                        // Any exception while decoding or parsing is turned into fail("服务器异常")
                        // instead of a crash. This includes a missing "value" or a bean parsed as
                        // null.
                        try {
                            Bundle bundle = msg.getData();
                            String value = MyUtils.decode(bundle.getString("value"));
                            Gson gson = new Gson();
                            NearStationBean bean = gson.fromJson(value,NearStationBean.class);
                            if(bean.getReturncode()==0){
                                callBack.success(bean);
                            }else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            callBack.fail("服务器异常");
                        }
                        break;
                    //网络异常
                    default:
                        callBack.fail("网络异常");
                        break;
                }
            }
        });
    }

}
