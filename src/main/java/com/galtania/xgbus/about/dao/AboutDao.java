/*
 * Builds form requests for the getAdvicelist, getAdvicelistdetail, member_person_info,
 * userMassagelist and getDevelopment actions, sends them through NetUtil.DoVolley, and turns each
 * reply into a typed bean for a BaseCallBack. Every method follows one path: fill a HashMap with a
 * callback name and arguments, then post it with an anonymous Handler. When what == 1, the Handler
 * parses the value string with Gson, calls success when returncode is 0, and calls fail with the
 * server's returnmessage otherwise. Requests passed through MyUtils.getMap have their reply run
 * through MyUtils.decode, while the one request sent with raw params parses its reply as-is.
 */
package com.galtania.xgbus.about.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.DevelopmentBean;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.bean.TuCaoBean;
import com.galtania.xgbus.bean.TuCaoDetialsBean;
import com.galtania.xgbus.bean.TuCaoNewBean;
import com.galtania.xgbus.bean.UserInfoBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

public class AboutDao {
	
	/**
	 * Lazily created shared instance; the class keeps no other fields, so each request depends
	 * only on its arguments and what the utility calls return.
	 */
	private static AboutDao dao;

	private AboutDao() {

	}

	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static AboutDao getInstance() {
		if (dao == null) {
			dao = new AboutDao();
		}

		return dao;
	}
	
	
	/**
	 * Requests one page of getAdvicelist entries; index and pageSize go out as decimal strings, so
	 * 2 and 10 become "2" and "10". Each Handler here is built with its no-argument constructor,
	 * so it binds to the calling thread's Looper. Call these methods from a thread that has one,
	 * such as the main thread, and the callback then runs on that thread.
	 */
	@SuppressLint("HandlerLeak")
	public void getTucaoList(Context context,int index,int pageSize,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/userMassage.aspx";

		params.put("callback", "getAdvicelist");
		params.put("PageIndex", index+"");
		params.put("PageSize", pageSize+"");
		
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   // what == 1 marks a delivered reply; any other value is reported as a network
            	   // failure (网络异常) without reading the body.
            	   if (msg.what == 1) {
                       try {
                    	// The reply sits under the "value" key of the message's Bundle and is
                    	// decoded with MyUtils.decode, matching the getMap-encoded request, before
                    	// Gson parses it.
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                        	TuCaoBean historyBean = new Gson().fromJson(json, TuCaoBean.class);
    						// A returncode of 0 hands the whole bean to success; any other code
    						// passes only the server's returnmessage to fail.
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	// Reached by decode or Gson errors and also by a null bean: Gson
                        	// returns null for a null or empty body, so getReturncode throws
                        	// NullPointerException and the caller gets the server-error text
                        	// 服务器异常.
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}

	
	/**
	 * Sends exactly the same request as getTucaoList but parses the reply into TuCaoNewBean, so
	 * the caller picks the bean layout by picking the method.
	 */
	@SuppressLint("HandlerLeak")
	public void getTucaoListNew(Context context,int index,int pageSize,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/userMassage.aspx";

		params.put("callback", "getAdvicelist");
		params.put("PageIndex", index+"");
		params.put("PageSize", pageSize+"");
		
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                        	TuCaoNewBean historyBean = new Gson().fromJson(json, TuCaoNewBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}

	/**
	 * Asks for one entry's details by message_Id. Unlike the other methods here, it posts the raw
	 * params map and parses the value string without MyUtils.decode, reading the reply as a
	 * TuCaoBean.
	 */
	@SuppressLint("HandlerLeak")
	public void getTucaoMessageCommentList(Context context, int message_id, final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/userMassage.aspx";

		params.put("callback", "getAdvicelistdetail");
		params.put("message_Id", message_id+"");
		NetUtil.DoVolley(context, url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = msg.getData().getString("value");
                        	TuCaoBean historyBean = new Gson().fromJson(json, TuCaoBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}

	
	/**
	 * Sends the same getAdvicelistdetail call as getTucaoMessageCommentList, but through
	 * MyUtils.getMap, then decodes the reply and parses it as TuCaoDetialsBean.
	 */
	@SuppressLint("HandlerLeak")
	public void getTucaoCommentList(Context context, int message_id, final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/userMassage.aspx";

		params.put("callback", "getAdvicelistdetail");
		params.put("message_Id", message_id+"");
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                        	TuCaoDetialsBean historyBean = new Gson().fromJson(json, TuCaoDetialsBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}

	/**
	 * Submits profile fields for the current member. The member ID is not a parameter but is read
	 * from SystemUtil under the key "memberID", and type is forwarded unchanged with the other
	 * strings.
	 */
	@SuppressLint("HandlerLeak")
	public void memberPrsonInfo(Context context, String user_name,
                               String user_sex, String user_area, String type, final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/member/member_person.aspx";

		params.put("callback", "member_person_info");
		params.put("memberId", SystemUtil.getSharedString("memberID"));
		params.put("user_name", user_name);
		// user_pic is a fixed string, not taken from any argument, so every call sends the same
		// value.
		params.put("user_pic", "http://192.168.1.200:8086/");
		params.put("user_sex", user_sex);
		params.put("user_area", user_area);
		params.put("type", type);
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                    	UserInfoBean historyBean = new Gson().fromJson(json, UserInfoBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}
	
	/**
	 * Fetches the userMassagelist result for the member whose ID is stored under "memberID",
	 * parsing the reply as MyMessageBean.
	 */
	@SuppressLint("HandlerLeak")
	public void userMassagelist(Context context, final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/userMassage.aspx";

		params.put("callback", "userMassagelist");
		params.put("memberId", SystemUtil.getSharedString("memberID"));

		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
						MyMessageBean historyBean = new Gson().fromJson(json, MyMessageBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	}
	/**
	 * Calls the getDevelopment action on a separate development.aspx endpoint; the callback name
	 * is the only parameter, and the reply becomes a DevelopmentBean.
	 */
	@SuppressLint("HandlerLeak")
	public void getDevelopment(Context context, final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/development.aspx";
		params.put("callback", "getDevelopment");

		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                    	DevelopmentBean historyBean = new Gson().fromJson(json, DevelopmentBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	e.printStackTrace(); 
                        	baseCallBack.fail("服务器异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	}
}
