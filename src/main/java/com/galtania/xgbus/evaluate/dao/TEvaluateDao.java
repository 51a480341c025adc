/*
 * Sends the member-order comment requests to one shared endpoint, choosing the action through the
 * "callback" parameter: list a member's comments, publish a comment, upload its photos, and view
 * one order's comment. Each parameter map passes through MyUtils.getMap before sending. Each reply
 * arrives on an anonymous Handler where what 1 means the request succeeded, and the "value" string
 * is run through MyUtils.decode and parsed with Gson. The list, publish and view calls report
 * through BaseCallBack, while the photo upload relays status codes to a Handler supplied by the
 * caller.
 */
package com.galtania.xgbus.evaluate.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TEvaluateBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TEvaluateDao {

    /**
     * Created on the first getInstance call; later calls return the same instance.
     */
    private static TEvaluateDao dao;

    private TEvaluateDao() {}

    public static TEvaluateDao getInstance() {
        if (dao == null) {
            dao = new TEvaluateDao();
        }
        return dao;
    }

    @SuppressLint("HandlerLeak")
    public void orderCommentList(Context context, final BaseCallBack callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "member_order_comment_list");
        paramsMap.put("member_id", SystemUtil.getSharedString("memberID"));

        NetUtil.DoVolley(context, "https://bus-api.example:456/API/Tourism/member_order/member_order_comment.aspx", MyUtils.getMap(paramsMap), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String value = MyUtils.decode(msg.getData().getString("value"));
                        Gson gson = new Gson();
                        TEvaluateBean bean = gson.fromJson(value, TEvaluateBean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean);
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

    @SuppressLint("HandlerLeak")
    public void orderCommentPublish(Context context, String orderId, String totalScore, String photoCount, String commitWord,  final BaseCallBack callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "member_order_comment_publish");
        paramsMap.put("order_id", orderId);
        paramsMap.put("total_score", totalScore);
        paramsMap.put("photo_count", photoCount);
        paramsMap.put("comment_word", commitWord);
        paramsMap.put("member_id", SystemUtil.getSharedString("memberID"));

        NetUtil.DoVolley(context, "https://bus-api.example:456/API/Tourism/member_order/member_order_comment.aspx", MyUtils.getMap(paramsMap), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String value = MyUtils.decode(msg.getData().getString("value"));
                        Gson gson = new Gson();
                        ToursimCreateOrder bean = gson.fromJson(value, ToursimCreateOrder.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(value);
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

    @SuppressLint("HandlerLeak")
    public void orderCommentUploadphoto(final Context context, String orderId, List<String> imageList, final Handler mHandler) {

        // A single Message is created up front and filled in by whichever case of the reply
        // handler reports the outcome.
        final android.os.Message message=new android.os.Message();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "member_order_comment_uploadphoto");
        paramsMap.put("order_id", orderId);
        HashMap<String, String> mymap = MyUtils.getMap(paramsMap);
        List<File> mFiles = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            mFiles.add(new File(imageList.get(i)));
        }

        NetUtil.UpLoadImage(context, "https://bus-api.example:456/API/Tourism/member_order/member_order_comment.aspx", mFiles, mymap, new Handler() {
            @Override
            public void handleMessage(Message mes) {
                switch (mes.what) {
                    case 1:
                        //上传成功，返回返回消息
                        ToursimCreateOrder createOrderMsg = null;
                        try {
                            // Each "" in the decoded reply becomes "null" before parsing, so
                            // "returnmessage":"" turns into "returnmessage":"null".
                            String value = MyUtils.decode(mes.getData().getString("value")).replace("\"\"", "\"null\"");
                            Gson gson = new Gson();
                            createOrderMsg = gson.fromJson(value, ToursimCreateOrder.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // createOrderMsg is still null here when decoding or parsing threw, and
                        // that case is reported as failure code 2.
                        if (createOrderMsg == null) {
                            message.what = 2;
                            mHandler.sendMessage(message);
                            Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        } else if (createOrderMsg.getReturncode() == 0) {
                            message.what = 1;
                            // Success carries an empty Bundle, so the caller learns only that the
                            // upload finished.
                            Bundle missionBundle = new Bundle();
                            message.setData(missionBundle);
                            mHandler.sendMessage(message);

                        } else {
                            message.what=2;
                            mHandler.sendMessage(message);
                            Toast.makeText(context, createOrderMsg.getReturnmessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // In UpLoadImage's messages, what 2 is a progress report, unlike the 2
                        // sent to mHandler, which means failure. Progress is only logged and never
                        // forwarded.
                        float progress = mes.getData().getFloat("progress");
                        LogUtil.e("上传进度：" + progress);
                        break;
                    case 3:
                        message.what=3;
                        mHandler.sendMessage(message);
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                        //失败。
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public void orderCommentDeatil(Context context, String orderId, final BaseCallBack callBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "member_order_comment_view");
        paramsMap.put("order_id", orderId);

        NetUtil.DoVolley(context, "https://bus-api.example:456/API/Tourism/member_order/member_order_comment.aspx", MyUtils.getMap(paramsMap), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    callBack.fail("网络异常");
                } else {
                    try {
                        String value = MyUtils.decode(msg.getData().getString("value"));
                        Gson gson = new Gson();
                        TEvaluateBean bean = gson.fromJson(value, TEvaluateBean.class);
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean);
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
}
