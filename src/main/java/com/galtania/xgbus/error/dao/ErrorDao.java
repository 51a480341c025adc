/*
 * Sends bus-line error reports to the server and fetches the member's earlier reports, both as
 * counts per category and as a paged list for one category. Each method builds a form map whose
 * callback key selects the server action and hands it to NetUtil.DoVolley with a Handler. That
 * Handler parses the reply with Gson and reports to the BaseCallBack. Every request carries the
 * memberID from shared settings, and every reply is judged by returncode 0.
 */
package com.galtania.xgbus.error.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Base_Bean;
import com.galtania.xgbus.bean.ErrorClassifyBean;
import com.galtania.xgbus.bean.ErrorClassifyListBean;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class ErrorDao {

    /**
     * Lazily created single instance; the class holds no other state, so one instance serves every
     * screen.
     */
    private static ErrorDao dao;

    private ErrorDao() {
    }

    public static ErrorDao getInstance() {
        if (dao == null) {
            dao = new ErrorDao();
        }
        return dao;
    }


    /**
     * 错误信息提交
     */
    @SuppressLint("HandlerLeak")
    public void errorSubmit(final Context mContext, String secondclass, String linemunber, String content,
                            String phone, String remark, String remarkdate, final BaseCallBack callBack) {

        // Form fields for the addAdvice action; firstclass is always 纠错 here, and secondclass
        // names the kind of error, e.g. 线路信息错误 from LineErrorActivity.
        Map<String, String> map = new HashMap<>();

        map.put("callback", "addAdvice");
        map.put("content", content);
        // A user with no stored name, or an empty one, is sent as 匿名.
        map.put("name", TextUtils.isEmpty(SystemUtil.getSharedString("name")) ? "匿名" : SystemUtil.getSharedString("name"));
        map.put("firstclass", "纠错");
        map.put("secondclass", secondclass);
        map.put("linemunber", linemunber);
        // Optional fields are left out only when null, while an empty string is still sent;
        // LineErrorActivity passes null for remarkdate, so it is omitted, but passes an empty
        // remark when no box is ticked.
        if (phone != null) {
            map.put("phone", phone);
        }
        if (remark != null) {
            map.put("remark", remark);
        }
        if (remarkdate != null) {
            map.put("remarkdate", remarkdate);
        }
        map.put("memberId", SystemUtil.getSharedString("memberID"));
        LogUtil.e("提交错误信息的请求值：" + map.toString());
        // new Handler() binds to the calling thread's Looper, so these methods must be called from
        // a thread that has one, such as the UI thread, and the callbacks then run there.
        NetUtil.DoVolley(mContext, "https://api.example:456/API/bus/userMassage.aspx", map,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // what 1 carries the response body under the key value; any other what is
                        // reported as a network failure.
                        switch (msg.what) {
                            case 1:
                                try {
                                    String vol = msg.getData().getString("value");
                                    // A null or malformed body makes Gson throw or return null,
                                    // and a null bean then fails on getReturncode; both land in
                                    // the catch and become 数据异常.
                                    Base_Bean bean = new Gson().fromJson(vol, Base_Bean.class);
                                    // returncode 0 is success; any other code passes the server's
                                    // returnmessage to fail.
                                    if (bean.getReturncode() == 0) {
                                        callBack.success(bean.getReturnmessage());
                                    } else {
                                        callBack.fail(bean.getReturnmessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callBack.fail("数据异常");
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
     * 我的纠错：按类别统计的条数
     */
    @SuppressLint("HandlerLeak")
    public void getMyErrorClassify(Context mContext, final BaseCallBack callBack) {
        // Asks for the member's count of reports per category; on success the whole
        // ErrorClassifyBean goes to the callback rather than a message.
        Map<String, String> map = new HashMap<>();
        map.put("callback", "getErrorClassify");
        map.put("firstclass", "纠错");
        map.put("memberId", SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(mContext, "https://api.example:456/API/bus/userMassage.aspx", map,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            try {
                                ErrorClassifyBean bean = new Gson().fromJson(msg.getData().getString("value"), ErrorClassifyBean.class);
                                if (bean.getReturncode() == 0) {
                                    callBack.success(bean);
                                } else {
                                    callBack.fail(bean.getReturnmessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.fail("数据异常");
                            }
                        } else {
                            callBack.fail("网络异常");
                        }
                    }
                });
    }

    /**
     * 我的纠错：某一类别的记录，分页
     */
    @SuppressLint("HandlerLeak")
    public void getMyErrorList(Context mContext, String secondclass, int page, final BaseCallBack callBack) {
        // Requests one page of the member's reports in the given category; page is sent as a
        // decimal string, e.g. 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("callback", "getErrorList");
        map.put("firstclass", "纠错");
        map.put("secondclass", secondclass);
        map.put("page", "" + page);
        map.put("memberId", SystemUtil.getSharedString("memberID"));
        NetUtil.DoVolley(mContext, "https://api.example:456/API/bus/userMassage.aspx", map,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            try {
                                // Same outcome rules as errorSubmit, except success hands over the
                                // whole ErrorClassifyListBean.
                                ErrorClassifyListBean bean = new Gson().fromJson(msg.getData().getString("value"), ErrorClassifyListBean.class);
                                if (bean.getReturncode() == 0) {
                                    callBack.success(bean);
                                } else {
                                    callBack.fail(bean.getReturnmessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.fail("数据异常");
                            }
                        } else {
                            callBack.fail("网络异常");
                        }
                    }
                });
    }
}
