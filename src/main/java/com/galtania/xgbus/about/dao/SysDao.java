/*
 * Wraps four requests to the busnotice endpoint, covering the getBusHeadLines, getMynotice and
 * readMynotice actions, and hands each parsed reply to a BaseCallBack. Each method fills a
 * HashMap, posts it with NetUtil.DoVolley and reacts in an anonymous Handler. A message with what
 * == 1 leads to Gson parsing and a returncode check, while other codes lead to fail with 网络异常
 * (network error). Parse failures report 数据异常 (data error) rather than the server-error text used
 * in AboutDao. Only getSysMsgList sends raw params and parses its reply undecoded; the rest go
 * through MyUtils.getMap and MyUtils.decode.
 */
package com.galtania.xgbus.about.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.MessageRedBean;
import com.galtania.xgbus.bean.SysMsgBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.HashMap;

public class SysDao {
	
	/**
	 * Single lazily created instance; SysDao holds no other fields.
	 */
	private static SysDao dao;

	private SysDao() {

	}

	/**
	 * Builds the instance on first use and returns the same object on later calls.
	 */
	public static SysDao getInstance() {
		if (dao == null) {
			dao = new SysDao();
		}

		return dao;
	}
	
	
	/**
	 * Requests one page of headlines with the page size fixed at 20 whatever the caller wants;
	 * index is sent as its decimal string. The no-argument Handler binds to the calling thread's
	 * Looper, so call this from a thread that has one.
	 */
	@SuppressLint("HandlerLeak")
	public void getSysMsgList(Context context,int index,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/busnotice.aspx";

		params.put("callback", "getBusHeadLines");
		params.put("PageIndex", index+"");
		params.put("PageSize", 20+"");
		
		NetUtil.DoVolley(context, url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   // Only what == 1 carries a body to parse; every other value becomes the
            	   // network-error failure below.
            	   if (msg.what == 1) {
                       try {
                    	// The value string is parsed as-is, matching the unencoded params passed
                    	// to DoVolley above.
                    	String  json = msg.getData().getString("value");
                        	SysMsgBean historyBean = new Gson().fromJson(json, SysMsgBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	
                        	// Covers Gson errors and a null bean from a null or empty body, whose
                        	// getReturncode call throws NullPointerException.
                        	e.printStackTrace();
                        	baseCallBack.fail("数据异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	}
	
	/**
	 * Same getBusHeadLines page request as getSysMsgList, also fixed at 20 per page, but encoded
	 * through MyUtils.getMap, with the reply decoded before parsing into SysMsgBean.
	 */
	@SuppressLint("HandlerLeak")
	public void getSysMsgListNew(Context context,int index,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/busnotice.aspx";

		params.put("callback", "getBusHeadLines");
		params.put("PageIndex", index+"");
		params.put("PageSize", 20+"");
		
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String  json = MyUtils.decode(msg.getData().getString("value"));
                        	SysMsgBean historyBean = new Gson().fromJson(json, SysMsgBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	
                        	e.printStackTrace();
                        	baseCallBack.fail("数据异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	}

	
	/**
	 * Asks for the given member's notices using the caller's memberId, whereas AboutDao reads the
	 * ID itself; the reply is parsed as MessageRedBean.
	 */
	@SuppressLint("HandlerLeak")
	public void getMynotice(Context context,String memberId,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/busnotice.aspx";

		params.put("callback", "getMynotice");
		params.put("memberId", memberId);
		
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                        	MessageRedBean historyBean = new Gson().fromJson(json, MessageRedBean.class);
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	
                        	e.printStackTrace();
                        	baseCallBack.fail("数据异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	
	}

	/**
	 * Sends readMynotice for one member and notice_type. It reuses MessageRedBean for the reply,
	 * so success hands the caller the same bean type as getMynotice.
	 */
	@SuppressLint("HandlerLeak")
	public void readMynotice(Context context,String memberId,String notice_type,final BaseCallBack baseCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://bus-api.example:456/API/bus/busnotice.aspx";

		params.put("callback", "readMynotice");
		params.put("memberId", memberId);
		params.put("notice_type", notice_type);
		
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	   if (msg.what == 1) {
                       try {
                    	String json = MyUtils.decode(msg.getData().getString("value"));
                        	MessageRedBean historyBean = new Gson().fromJson(json, MessageRedBean.class);
    						// Success passes the whole bean on; otherwise only returnmessage
    						// reaches fail, and the bean itself is dropped.
    						if (historyBean.getReturncode() == 0) {
    							baseCallBack.success(historyBean);
    						}else { 
    							baseCallBack.fail(historyBean.getReturnmessage()); 
    						}
                        } catch (Exception e) {
                        	
                        	e.printStackTrace();
                        	baseCallBack.fail("数据异常");
                        }
                    } else {
                    	baseCallBack.fail("网络异常");
                    }
            }

          
        });
		
	}
	
	
	
}
