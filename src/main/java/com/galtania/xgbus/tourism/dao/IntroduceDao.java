/*
 * Sends the tourism bus requests (company list and detail, rental page header and query, custom
 * line init and query, route advice, case list) and turns each reply into a BaseCallBack call.
 * Each method fills a HashMap with a "callback" name plus its own fields, passes it through
 * MyUtils.getMap to NetUtil.DoVolley, and gives it a Handler that gets the reply back. On msg.what
 * 1 the Handler reads the "value" string from the message Bundle and runs it through
 * MyUtils.decode. All methods but one then parse it with Gson and call success on return code 0 or
 * fail with the server message otherwise. Two methods also write the decoded text into CacheUtils
 * before answering, so screens can read it later without a request.
 */
package com.galtania.xgbus.tourism.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CustomCastListBean;
import com.galtania.xgbus.bean.CustomLineBean;
import com.galtania.xgbus.bean.IntroduceBean;
import com.galtania.xgbus.bean.IntroduceBusDetailsBean;
import com.galtania.xgbus.bean.RentQueryBean;
import com.galtania.xgbus.bean.TravelSelectedBean;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
* @Description 旅游公司请求dao
*/
public class IntroduceDao {

    /**
     * The single shared instance; it holds no other state, so each request lives only in its own
     * map and anonymous Handler, and calls do not affect one another.
     */
    private static IntroduceDao dao;

    private IntroduceDao() {
    }

    public static IntroduceDao getInstance() {
        // Created on the first getInstance call; every later call returns that same object.
        if (dao == null) {
            dao = new IntroduceDao();
        }
        return dao;
    }


    /**
     * @Description 获取旅遊车公司列表
     */
    @SuppressLint("HandlerLeak")
    public void getTravelBusList(final Context context, int pageSize, int pageIndex,
                                 final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The request carries only this callback name; the list method sends no filter or paging
        // fields in the map.
        map.put("callback", "travel_bus_list");
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one (normally the main thread), and handleMessage, with both
        // callbacks, runs on that same thread.
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/bus_info/travel_bus_list.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only msg.what 1 is treated as a delivered reply; any other value, whatever
                // caused it, ends in fail with the network-error text and no decoding.
                switch (msg.what) {
                    case 1:
                        try {
                            // The reply text arrives in the message Bundle under "value" and has
                            // to pass through MyUtils.decode before Gson can read it.
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            Gson gson = new Gson();
                            // Gson returns null for null or empty input, and the getReturncode
                            // call on that null bean then throws; that exception, like malformed
                            // JSON, lands in the catch and reports the server-error text.
                            IntroduceBean bean = gson.fromJson(decode, IntroduceBean.class);

                            // Return code 0 is the only success: a reply whose code is 3, for
                            // example, sends its returnmessage to fail and never reaches success.
                            if (bean.getReturncode() == 0) {
                                callBack.success(bean);
                            } else {
                                callBack.fail(bean.getReturnmessage());
                            }
                        } catch (Exception e) {
                            // The try also wraps callBack.success, so an exception thrown by the
                            // caller's success handler is caught here and followed by a fail call
                            // for the same reply.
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
     * @Description 获取公司介绍详情数据
     */
    @SuppressLint("HandlerLeak")
    public void getIntroducedetail(final Context context, String busId, int pageSize, int pageIndex, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "travel_bus_view");
        // busId is sent under the key "bus_Id"; travelRentBusQuery uses the same key for its bus.
        map.put("bus_Id", busId);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/bus_info/travel_bus_view.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            Gson gson = new Gson();
                            // The detail reply is parsed into IntroduceBusDetailsBean, and success
                            // receives that bean rather than the text.
                            IntroduceBusDetailsBean bean = gson.fromJson(decode, IntroduceBusDetailsBean.class);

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
     * @Description 获取旅遊车租赁页表头数据
     */
    @SuppressLint("HandlerLeak")
    public void getTravelRentInfo(final Context context, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "travel_rent_bus_init");
        // Uses the same endpoint as travelRentBusQuery; only the callback name and the extra query
        // fields tell the two requests apart.
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/rent_bus/rent_bus_index.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            /**
                             * @Description 存储自定义租赁选择页表头数据
                             */
                            CacheUtils.putString(context, Constants.TOURISMSELECTEDDATA,decode);
                            // The decoded text is cached under TOURISMSELECTEDDATA before parsing
                            // or the return-code check. A reply with a nonzero code, or text that
                            // is not valid JSON, still replaces the stored header data. If decode
                            // itself throws, nothing is written.
                            Gson gson = new Gson();
                            // Parsed as TravelSelectedBean; success receives that bean, while the
                            // cache keeps the raw decoded text.
                            TravelSelectedBean bean = gson.fromJson(decode, TravelSelectedBean.class);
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
     * @Description 旅遊车租赁查询
     */
    @SuppressLint("HandlerLeak")
    public void travelRentBusQuery(final Context context, String plan_Id, String strat_placeId,
                                  String end_placeId, String bus_Id, String trip_date, final BaseCallBack callBack) {
        // Each argument goes into the map under its own parameter name, including the spelling
        // "strat_placeId", and is sent without checks.
        Map<String, String> map = new HashMap<>();
        map.put("callback", "travel_rent_bus_query");
        map.put("plan_Id", plan_Id);
        map.put("strat_placeId", strat_placeId);
        map.put("end_placeId", end_placeId);
        map.put("bus_Id", bus_Id);
        map.put("trip_date", trip_date);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/rent_bus/rent_bus_index.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // Parsed as RentQueryBean; code 0 gives success the bean, any other
                            // code gives fail the server's message.
                            RentQueryBean bean = gson.fromJson(decode, RentQueryBean.class);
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
     * @Description 自定义包车初始页
     */
    @SuppressLint("HandlerLeak")
    public void travelLineBusInit(final Context context, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "travel_line_bus_init");
        // Uses the same endpoint as travelLineBusQuery, told apart only by the callback name.
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/line_bus/line_bus_index.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            // A delivered response is stored as decoded text under
                            // TOURISMCUSTOMLINEDATA and handed to success. Nothing is parsed, so
                            // no return code is checked and an error payload is cached like any
                            // other.
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);

                            /**
                             * @Description 存储自定义包车页表头数据
                             */
                            CacheUtils.putString(context, Constants.TOURISMCUSTOMLINEDATA,decode);
                            // Unlike every other method in this class, success receives the
                            // decoded String, not a bean, so the caller handles its type and
                            // content, and the same text can later be read back from
                            // TOURISMCUSTOMLINEDATA.
                            callBack.success(decode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // With no parsing here, only an exception from reading the Bundle,
                            // decoding, the cache write or success itself can reach this branch.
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
     * @Description 自定义包车查询
     */
    @SuppressLint("HandlerLeak")
    public void travelLineBusQuery(final Context context, String strat_placeId,String end_placeId,
                                   String trip_date, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Only start place, end place and trip date are sent; no plan or bus id as in the rental
        // query.
        map.put("callback", "travel_line_bus_query");
        map.put("strat_placeId", strat_placeId);
        map.put("end_placeId", end_placeId);
        map.put("trip_date", trip_date);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/line_bus/line_bus_index.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // The line query reply is parsed as CustomLineBean and passed whole to
                            // success on code 0.
                            CustomLineBean bean = gson.fromJson(decode, CustomLineBean.class);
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
     * @Description 提交包车线路建议
     */
    @SuppressLint("HandlerLeak")
    public void travelSubmitAdvice(final Context context, String advice_content, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "submit_travel_line_advice");
        // The member id is read from SystemUtil shared storage under "memberID" when the call is
        // made; whatever it returns then is what is sent with the advice.
        map.put("member_id", SystemUtil.getSharedString("memberID"));
        map.put("advice_content", advice_content);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/line_bus/line_bus_advice.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // The advice reply is read with CustomLineBean, the same type as the
                            // line query; here only its return code and message decide the branch
                            // before the bean goes to success.
                            CustomLineBean bean = gson.fromJson(decode, CustomLineBean.class);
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
     * @Description 获得案例列表数据
     */
    @SuppressLint("HandlerLeak")
    public void travelCaseList(final Context context, String list_number, final BaseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("callback", "travel_case_list");
        // list_number is passed through as the caller's string.
        map.put("list_number", list_number);
        NetUtil.DoVolley(context, "https://tourbus-api.example:456/API/Tourism/travel_case/travel_case_list.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            String errvalue = msg.getData().getString("value");
                            final String decode = MyUtils.decode(errvalue);
                            Gson gson = new Gson();
                            // Parsed as CustomCastListBean; the same zero-code rule picks success
                            // or fail.
                            CustomCastListBean bean = gson.fromJson(decode, CustomCastListBean.class);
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
                        // As in the other methods, any message other than 1 reports only the
                        // network-error text; the server's own message is never seen on this path.
                        break;
                }
            }
        });
    }

}
