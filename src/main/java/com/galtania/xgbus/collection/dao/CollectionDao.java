/*
 * Sends collection requests to a bus web service and reports each result through a BaseCallBack.
 * Every public method builds a HashMap of form fields and passes it through MyUtils.getMap to
 * NetUtil.DoVolley; the "callback" entry names the server action. The response comes back in a
 * Handler, and each handler takes the same path. A Message whose what is not 1 becomes a
 * network-error failure. Otherwise the "value" string is run through MyUtils.decode and parsed
 * with Gson, and a returncode of 0 means success. The only shared state is the singleton instance.
 */
package com.galtania.xgbus.collection.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Base_Bean;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

public class CollectionDao {
    /**
     * Created lazily by getInstance, and the class holds no other state.
     */
    private static CollectionDao dao;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CollectionDao() {
    }

    public static CollectionDao getInstance() {
        if (dao == null) {
            dao = new CollectionDao();
        }
        return dao;
    }
    /**
     * Adds a line or a station to the current member's collection, reading the member id from
     * shared preferences under "memberID" on every call. When classname is "line", only Line_no
     * and Line_direction are sent and line_station is ignored. Any other classname sends only
     * Line_station, so the line arguments are ignored.
     */
    @SuppressLint("HandlerLeak")
    public void addCollection(Context context, String classname, String line_no, String line_direction,String line_station, final BaseCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "AddbusCollection");
        map.put("className", classname);
        map.put("memberId",SystemUtil.getSharedString("memberID"));
        if ("line".equals(classname)){//判断当前收藏的是线路还是站点
            map.put("Line_no", line_no);
            map.put("Line_direction", line_direction);
        }else {
            map.put("Line_station", line_station);
        }
        // Handler() with no arguments binds to the Looper of the calling thread. This method must
        // therefore be called on a thread that has one, normally the main thread, and the callback
        // then runs on that same thread.
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/busCollection.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A what value other than 1 counts as a transport failure, and the body is not
                // read in that case.
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Gson gson = new Gson();
                        // Gson returns null for a null or empty body. The resulting
                        // NullPointerException on getReturncode lands in the catch below and is
                        // reported as a data error, just like malformed JSON.
                        Base_Bean bean = gson.fromJson(json, Base_Bean.class);
                        // Return code 0 is the only success value; any other code passes the
                        // server's message to fail.
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("数据异常");
                    }
                }
            }
        });
    }

    /**
     * Sends the same request as addCollection, but every field always goes out and classname does
     * not choose which ones. Null arguments are replaced by empty strings, so each key carries a
     * non-null value. Callback handling is identical to addCollection.
     */
    @SuppressLint("HandlerLeak")
    public void addCollectionNew(Context context, String classname, String line_no, String line_direction,String line_station, final BaseCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        if (line_no == null){
            line_no = "";
        }
        if (line_direction == null){
            line_direction = "";
        }
        if (line_station == null){
            line_station = "";
        }
        map.put("callback", "AddbusCollection");
        map.put("className", classname);
        map.put("Line_no", line_no);
        map.put("Line_direction", line_direction);
        map.put("line_station", line_station);
        map.put("memberId",SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/busCollection.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Gson gson = new Gson();
                        Base_Bean bean = gson.fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("数据异常");
                    }
                }
            }
        });
    }


    /**
     * Fetches the current member's whole collection list. Unlike the other methods, success
     * receives the parsed CollectionBean itself rather than its message, so callers cast the
     * content back to CollectionBean.
     */
    @SuppressLint("HandlerLeak")
    public void getCollectionList(Context context, final BaseCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "getuserCollection");
        map.put("memberId",SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/busCollection.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Gson gson = new Gson();
                        CollectionBean bean = gson.fromJson(json, CollectionBean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean);
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("数据异常");
                    }
                }
            }
        });
    }

    /**
     * Deletes one collection entry by its server id, sent as a decimal string. No member id is
     * included, so the id alone identifies the entry, and success receives the server message.
     */
    @SuppressLint("HandlerLeak")
    public void cancelCollect(Context context, int id, final BaseCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "deleteuserCollection");
        map.put("Id", id + "");
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/busCollection.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Gson gson = new Gson();
                        Base_Bean bean = gson.fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("数据异常");
                    }
                }
            }
        });
    }

    /**
     * Submits a user message to a separate endpoint on the same server. Unlike the collection
     * calls, memberId comes from the parameter instead of shared preferences, and the other fields
     * are passed through as given. The response is handled exactly like addCollection.
     */
    @SuppressLint("HandlerLeak")
    public void adduserMassage(Context context, String content, String name, String phone,
                               String linemunber, String firstclass, String secondclass,String remark,
                               String remarkdate,String memberId,final BaseCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "adduserMassage");
        map.put("content", content);
        map.put("name", name);
        map.put("phone", phone);
        map.put("linemunber", linemunber);
        map.put("firstclass", firstclass);
        map.put("secondclass", secondclass);
        map.put("remark",remark);
        map.put("remarkdate", remarkdate);
        map.put("memberId",memberId);
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/userMassage.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Gson gson = new Gson();
                        Base_Bean bean = gson.fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("数据异常");
                    }
                }
            }
        });
    }
}
