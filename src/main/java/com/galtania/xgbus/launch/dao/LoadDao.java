/*
 * Sends the requests of the app start and sign-in screens and turns each reply into a BaseCallBack
 * call, a toast or a saved login. Each request method builds its params, encodes them with
 * MyUtils.getMap and posts them through NetUtil.DoVolley with an anonymous Handler, which reads
 * what 1 as a reply, with its text under "value", and treats any other what as a failed request.
 * Replies are decoded, parsed with Gson and accepted only on returncode 0; parse errors become
 * "服务器异常" and failed requests "网络异常". WeChat sign-in runs wxLogin, then weixinSign, then either
 * saveUserInfoToSP or the BindPhone screen.
 */
package com.galtania.xgbus.launch.dao;

/*
 * Requests of the start and sign-in path. Every request goes through NetUtil.DoVolley as a POST of
 * form params; all of them are encoded with MyUtils.getMap (fields "data" + "sign") and their replies
 * are read with MyUtils.decode. Paths, callbacks and params:
 *
 *   upData       POST /API/bus/appVersion.aspx            callback=appVersion       platform=Android
 *                reply UpDataBean {returncode, returnmessage, jsondata:[{Android_version_num,
 *                Android_version_url, Android_must, version_remark, ...}]} (>= 1 row on success)
 *   loadADList   POST /API/galtania/open_screen_ad.aspx   callback=open_screen_ad   resourcesId=<id, "-1" none shown yet>
 *                reply LoadADBean {returncode, returnmessage, start_ad:[...], home_ad:[...],
 *                travel_module:[{travel_status, ...}] (>= 1 row)}
 *   SendMessage  POST /API/member/sendCode.aspx           callback=sendCode         mobile=<phone>
 *                reply Base_Bean {returncode, returnmessage, jsondata:[]}
 *   sms_loading  POST /API/member/member_mobile_sign.aspx callback=mobile_sign      mobile=<phone> code=<sms code>
 *                                                         platform=Android member_regist=手机注册
 *                reply LoadnewBean {returncode, returnmessage, jsondata:[{member_id, member_account,
 *                user_name, user_pic, MobilePhone, UID, AccountNO, ...}]}; returncode != 0 = wrong code
 *   wxLogin      POST /API/member/member_weixin_sign.aspx callback=weixin_login     openid=<WeChat openid> platform=Android
 *                reply WXLoginBean (same row as LoadnewBean); an empty jsondata = no phone bound yet
 *                (then BindPhone sends callback=weixin_bind on the same path)
 *   UsedSignature POST <url given, /API/sanlian/sanlian_signature.aspx> callback=parameter_signature
 *                Data=<data> member_id=<memberID>
 *                reply {returncode, returnmessage, jsondata:[{...body to post...}]}, read as a Map
 */

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Base_Bean;
import com.galtania.xgbus.bean.LoadADBean;
import com.galtania.xgbus.bean.LoadnewBean;
import com.galtania.xgbus.bean.UpDataBean;
import com.galtania.xgbus.bean.WXLoginBean;
import com.galtania.xgbus.launch.view.BindPhone;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.CustomButton;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state: each call's data lives in its own Handler and callback, so one
 * instance serves every screen.
 */
public class LoadDao {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LoadDao dao;

    private LoadDao() {
    }

    public static LoadDao getInstance() {
        if (dao == null) {
            dao = new LoadDao();
        }
        return dao;
    }

    /**
     * app 升级信息
     */
    @SuppressLint("HandlerLeak")
    public void upData(Context context, final BaseCallBack callBack) {
        String url = "https://bus-api.example:456/API/bus/appVersion.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "appVersion");
        params.put("platform", "Android");
        // new Handler() binds to the calling thread's Looper, so these methods must be called from
        // a thread that has one, normally the main thread, where the replies are then handled.
        NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 means the request returned; its body is read from the "value" string in
                // the message data.
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        UpDataBean bean = new Gson().fromJson(json, UpDataBean.class);
                        // Success needs returncode 0 and at least one version row, so callers can
                        // read row 0; returncode 0 with an empty jsondata goes to fail with the
                        // server's message.
                        if (bean.getReturncode() == 0 && bean.getJsondata() != null && bean.getJsondata().size() > 0) {
                            callBack.success(bean);
                        } else {
                            callBack.fail(bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    // Any what other than 1 is reported as a network failure.
                    callBack.fail("网络异常");
                }
            }
        });
    }

    /**
     * 启动页广告、首页公告及出行模块
     */
    @SuppressLint("HandlerLeak")
    public void loadADList(Context context, String resourcesId, final BaseCallBack callBack) {
        String url = "https://bus-api.example:456/API/galtania/open_screen_ad.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "open_screen_ad");
        params.put("resourcesId", resourcesId);
        NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        LoadADBean bean = new Gson().fromJson(json, LoadADBean.class);
                        // Only returncode is checked here; the ad lists may be empty and are left
                        // to the caller.
                        if (bean.getReturncode() == 0) {
                            callBack.success(bean);
                        } else {
                            callBack.fail(bean.getReturnmessage());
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
     * 发送验证码，成功后按钮倒计时60秒
     */
    @SuppressLint("HandlerLeak")
    public void SendMessage(final Context context, String phone, final CustomButton btn) {
        String url = "https://bus-api.example:456/API/member/sendCode.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "sendCode");
        params.put("mobile", phone);
        // Disabled while the request runs; every failure path below enables it again, and success
        // leaves it disabled until the countdown ends.
        btn.setEnabled(false);
        NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        Base_Bean bean = new Gson().fromJson(json, Base_Bean.class);
                        if (bean.getReturncode() == 0) {
                            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
                            startCountDown(btn);
                        } else {
                            btn.setEnabled(true);
                            Toast.makeText(context, bean.getReturnmessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btn.setEnabled(true);
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    btn.setEnabled(true);
                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startCountDown(final CustomButton btn) {
        // Sixty seconds in steps of one second; each tick shows the whole seconds left, rounded
        // down, so 42500 ms left shows "42秒后重发".
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // At the end the label is restored and the button can ask for a new code.
                btn.setText("获取验证码");
                btn.setEnabled(true);
            }
        }.start();
    }

    /**
     * 手机号验证码登录；失败时 fail 得到提示文字
     */
    @SuppressLint("HandlerLeak")
    public void sms_loading(Context context, String phone, String code, final BaseCallBack callBack) {
        String url = "https://bus-api.example:456/API/member/member_mobile_sign.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "mobile_sign");
        params.put("mobile", phone);
        params.put("code", code);
        params.put("platform", "Android");
        params.put("member_regist", "手机注册");
        NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        LoadnewBean bean = new Gson().fromJson(json, LoadnewBean.class);
                        // Same acceptance rule as upData, so success always carries at least one
                        // member row.
                        if (bean.getReturncode() == 0 && bean.getJsondata() != null && bean.getJsondata().size() > 0) {
                            callBack.success(bean);
                        } else {
                            callBack.fail(bean.getReturnmessage());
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
     * 微信登录：取微信资料，已绑定手机的直接登录，否则去绑定手机
     */
    public void wxLogin(final Activity activity) {
        // Asks the Umeng share SDK for the WeChat profile; only onComplete continues the sign-in,
        // while error and cancel end it with a toast.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The profile is copied into a HashMap because weixinSign later puts it into an
                // Intent as a Serializable extra.
                weixinSign(activity, new HashMap<String, String>(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(activity, "微信登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(activity, "取消微信登录", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void weixinSign(final Activity activity, final HashMap<String, String> info) {
        String url = "https://api.example:456/API/member/member_weixin_sign.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "weixin_login");
        // Only the openid of the profile is sent; the whole profile is kept for BindPhone.
        params.put("openid", info.get("openid"));
        params.put("platform", "Android");
        NetUtil.DoVolley(activity, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        WXLoginBean bean = new Gson().fromJson(json, WXLoginBean.class);
                        // Three outcomes: member rows mean the WeChat account is known and is
                        // saved; returncode 0 with no rows sends the user to BindPhone with the
                        // profile; any other returncode shows the server's message.
                        if (bean.getReturncode() == 0 && bean.getJsondata() != null && bean.getJsondata().size() > 0) {
                            // Passes the decoded text, which saveUserInfoToSP parses again.
                            saveUserInfoToSP(activity, json);
                        } else if (bean.getReturncode() == 0) {
                            Intent intent = new Intent(activity, BindPhone.class);
                            intent.putExtra("map", info);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, bean.getReturnmessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 保存登录返回的用户信息（同短信登录写入的键），然后关闭当前页
     */
    public void saveUserInfoToSP(Context context, String json) {
        // Parses again and repeats the checks, because this public method takes any JSON text; a
        // text that parses to null shows "登录失败", and other rejects show returnmessage with nothing
        // saved.
        WXLoginBean bean = new Gson().fromJson(json, WXLoginBean.class);
        if (bean == null || bean.getReturncode() != 0 || bean.getJsondata() == null || bean.getJsondata().size() == 0) {
            Toast.makeText(context, bean == null ? "登录失败" : bean.getReturnmessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first member row is stored.
        WXLoginBean.JsondataBean row = bean.getJsondata().get(0);
        String user_sex = row.getUser_sex();
        String sex;
        // Maps "1" or "男" to 男 and every other value, null included, to 女.
        if ("1".equals(user_sex) || "男".equals(user_sex)) {
            sex = "男";
        } else {
            sex = "女";
        }
        // Each field is saved under its own key; UsedSignature later reads "memberID" from here.
        SystemUtil.setSharedString("memberID", row.getMember_id());
        SystemUtil.setSharedString("account", row.getMember_account());
        SystemUtil.setSharedString("name", row.getUser_name());
        SystemUtil.setSharedString("icon", row.getUser_pic());
        SystemUtil.setSharedString("gender", sex);
        SystemUtil.setSharedString("user_area", row.getUser_area());
        SystemUtil.setSharedString("member_password", row.getMember_password());
        SystemUtil.setSharedString("member_status", row.getMember_status());
        SystemUtil.setSharedString("member_token", row.getMember_token());
        SystemUtil.setSharedString("member_platform", row.getMember_platform());
        SystemUtil.setSharedString("member_regist", row.getMember_regist());
        SystemUtil.setSharedString("createdate", row.getCreatedate());
        SystemUtil.setSharedString("isdelete", row.getIsdelete());
        SystemUtil.setSharedString("user_licenseplate", row.getUser_licenseplate());
        SystemUtil.setSharedString("weixin_openId", row.getWeixin_openId());
        SystemUtil.setSharedString("MobilePhone", row.getMobilePhone());
        SystemUtil.setSharedString("Password", row.getPassword());
        SystemUtil.setSharedString("UserType", row.getUserType());
        SystemUtil.setSharedString("UID", row.getUID());
        SystemUtil.setSharedString("AccountNO", row.getAccountNO());
        // Only an Activity is finished, with RESULT_OK so a screen that started it for a result
        // can tell the login succeeded.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * 取签名后的数据；success 得到整个返回的 Map，其 "jsondata" 为 ArrayList
     */
    @SuppressLint("HandlerLeak")
    public void UsedSignature(Context context, String data, String url, final BaseCallBack callBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback", "parameter_signature");
        params.put("Data", data);
        // member_id is the value saveUserInfoToSP stored, so the request carries the id of the
        // last saved login.
        params.put("member_id", SystemUtil.getSharedString("memberID"));
        // Unlike the other requests, the url comes from the caller.
        NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String json = MyUtils.decode(msg.getData().getString("value"));
                        // Parsed into a plain HashMap, where Gson turns JSON numbers into Double
                        // and arrays into ArrayList; hence returncode is compared through
                        // Number.intValue, so 0.0 counts as 0.
                        Map<String, Object> map = new Gson().fromJson(json, HashMap.class);
                        Object code = map.get("returncode");
                        // Success also needs jsondata to be a JSON array; a missing array or a
                        // nonzero code goes to fail, and a missing returnmessage reaches it as the
                        // text "null".
                        if (code instanceof Number && ((Number) code).intValue() == 0 && map.get("jsondata") instanceof List) {
                            callBack.success(map);
                        } else {
                            callBack.fail(String.valueOf(map.get("returnmessage")));
                        }
                    } catch (Exception e) {
                        // Also catches a reply that parses to null, whose map.get throws.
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
