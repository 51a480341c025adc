/*
 * Sends the complaint screens' requests to one remote endpoint and parses each reply into a result
 * for the caller's BaseCallBack. Each method fills a parameter map whose "callback" entry names
 * the server action, then hands it to NetUtil.DoVolley with a Handler that receives the outcome.
 * Some methods pass the map through MyUtils.getMap and run the reply through MyUtils.decode, and
 * others send and read it as is. Results reach the caller only through success or fail. One shared
 * instance serves every screen.
 */
package com.galtania.xgbus.tucao.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Base_Bean;
import com.galtania.xgbus.bean.MyTuCaoBean;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

public class TucaoDao {
    private static TucaoDao dao;

    private TucaoDao() {

    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static TucaoDao getInstance() {
        if (dao == null) {
            dao = new TucaoDao();
        }
        return dao;
    }

    /**
     * Deletes one complaint by its id for the stored memberID. The map goes through MyUtils.getMap
     * and the reply through MyUtils.decode before parsing. On success the caller gets a fixed
     * text, not the server's message.
     */
    @SuppressLint("HandlerLeak")
    public void deleteTucao(Context context, int message_Id, final BaseCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "delmessage_tucao");
        param.put("message_Id", "" + message_Id);
        param.put("memberId", SystemUtil.getSharedString("memberID"));
        HashMap<String, String> encodedParam = MyUtils.getMap(param);
        Log.e("bm", "删除记录的请求值：" + param.toString());
        // A Handler built with no Looper argument binds to the calling thread's Looper, so these
        // methods must be called on a thread that has one, usually the main thread; the callbacks
        // then run on that thread.
        NetUtil.DoVolley(context, "https://bus-api.example:456/API/bus/userMassage.aspx", encodedParam, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A what of 1 means a reply arrived in the bundle under "value". Any other value
                // is reported as a network error without reading a body.
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        String decoded = MyUtils.decode(json);
                        LogUtil.e("删除记录的返回值：" + json);
                        Base_Bean bean = new Gson().fromJson(decoded, Base_Bean.class);
                        // Only a returncode of 0 counts as success. Any other code passes the
                        // server's returnmessage to fail.
                        if (bean.getReturncode() == 0) {
                            callBack.success("删除记录成功");
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                }

            }
        });
    }

    /**
     * Requests one page of the member's own complaints, using page as PageIndex and a fixed
     * PageSize of 10. On success the whole MyTuCaoBean goes to the caller with no returncode
     * check.
     */
    @SuppressLint("HandlerLeak")
    public void getMyTucaoList(Context context, int page, final BaseCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "getmyAdvicelist");
        param.put("memberId", SystemUtil.getSharedString("memberID"));
        param.put("PageIndex", page + "");
        param.put("PageSize", "10");
        NetUtil.DoVolley(context, "https://bus-api.example:456/API/bus/userMassage.aspx", MyUtils.getMap(param), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        String decoded = MyUtils.decode(json);
                        LogUtil.e("自己的吐槽记录：" + json);
                        MyTuCaoBean bean = new Gson().fromJson(decoded, MyTuCaoBean.class);
                        callBack.success(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                }

            }
        });
    }

    /**
     * Posts a reply to complaint message_Id under the stored name. The map is sent without
     * MyUtils.getMap and the reply is parsed without decode. A null reply_content is sent as the
     * text "null", because of the string concatenation.
     */
    @SuppressLint("HandlerLeak")
    public void addNewTucaoComment(Context context, String reply_content, int message_Id, final BaseCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "replyAdvice");
        param.put("message_Id", "" + message_Id);
        param.put("memberId", SystemUtil.getSharedString("memberID"));
        param.put("reply_content", "" + reply_content);
        param.put("reply_name", SystemUtil.getSharedString("name"));
        LogUtil.e("吐槽请求值："+param.toString());
        NetUtil.DoVolley(context, "https://bus-api.example:456/API/bus/userMassage.aspx", param, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        Log.e("bm","吐槽返回值："+json);
                        Base_Bean bean = new Gson().fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                }

            }
        });
    }

    /**
     * Submits a new complaint with the fixed firstclass. memberId is left out when none is stored.
     * The name falls back to "匿名" and the phone falls back to the stored account. Like
     * addNewTucaoComment, it sends and parses without encoding.
     */
    @SuppressLint("HandlerLeak")
    public void addNewTucao(Context context, String content, final BaseCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "addAdvice");
        param.put("content", content);
        param.put("firstclass", "吐槽");
        if (!TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))){
            param.put("memberId", SystemUtil.getSharedString("memberID"));
        }
        if (!TextUtils.isEmpty(SystemUtil.getSharedString("name"))){//姓名
            param.put("name", SystemUtil.getSharedString("name"));
        }else{
            param.put("name", "匿名");
        }
        if (!TextUtils.isEmpty(SystemUtil.getSharedString("phone"))){ //手机号
            param.put("phone", SystemUtil.getSharedString("phone"));
        }else{
            param.put("phone", SystemUtil.getSharedString("account"));
        }
        LogUtil.e("吐槽请求值："+param.toString());
        NetUtil.DoVolley(context, "https://bus-api.example:456/API/bus/userMassage.aspx", param, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        LogUtil.e("吐槽返回值："+json);
                        Base_Bean bean = new Gson().fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean.getReturnmessage());
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                }

            }
        });
    }

    /**
     * Submits an advice entry built only from caller values, put into the map unchanged, nulls
     * included. The map is encoded through getMap and the reply is decoded. A parse failure is
     * reported as "数据异常" rather than the server error.
     */
    @SuppressLint("HandlerLeak")
    public void addAdviceMassage(Context context, String content, String name, String phone, String linemnumber, String firstclass, String secondclass, String remark, String remarkdate, String memberId, final BaseCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "addAdvice");
        param.put("content", content);
        param.put("name", name);
        param.put("phone", phone);
        param.put("linemunber", linemnumber);
        param.put("firstclass", firstclass);
        param.put("secondclass", secondclass);
        param.put("remark", remark);
        param.put("remarkdate", remarkdate);
        param.put("memberId", memberId);
        NetUtil.DoVolley(context, "https://bus-api.example:456/API/bus/userMassage.aspx", MyUtils.getMap(param), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String json = msg.getData().getString("value");
                        json = MyUtils.decode(json);
                        Base_Bean bean = new Gson().fromJson(json, Base_Bean.class);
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
