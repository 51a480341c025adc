/*
 * Wraps the bus API requests for lines, stations and buses on the way behind one shared instance.
 * Each method builds a parameter map whose "callback" entry selects the server operation, hands it
 * to NetUtil.DoVolley with a Handler, and in handleMessage parses the reply in the "value" bundle
 * entry into a bean with Gson. When what is 1 and returncode is 0, the bean goes to
 * callBack.success; a non-zero returncode passes the server's returnmessage to fail, and an
 * exception inside the try reports a server error. Methods that pass the map through
 * MyUtils.getMap also run the reply through MyUtils.decode before parsing.
 */
package com.galtania.xgbus.line.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.bean.LineStationNoGpsBean;
import com.galtania.xgbus.bean.Line_Station_Bean;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.bean.Station_Name_New_Bean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

public class LineDao {
	private static LineDao dao;
	
	private LineDao(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * class holds no state, so its methods need nothing set up beforehand.
	 */
	public static LineDao getInstance(){
		if(dao == null){
			dao = new LineDao();
		}
		return dao;
	}

	@SuppressLint("HandlerLeak")
	public void getNearLines(final Context context,String stationName,final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/buslist.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getstoplinecount");
		params.put("stationName", stationName);
		// new Handler() binds to the calling thread's Looper, so the method must be called on a
		// thread that has one, and success and fail are then called on that same thread.
		NetUtil.DoVolley(context, url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1){
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						LineListBean lineList = new Gson().fromJson(strResult, LineListBean.class);
						if (lineList.getReturncode() == 0) {
							callBack.success(lineList);
						}else{

							callBack.fail(lineList.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();

						callBack.fail("服务器异常");
					}
				}else{
					// Any what other than 1 is reported as a network error, and the bundle is not
					// read in that case.
					callBack.fail("网络异常");
				}
			}

		});
	}

	@SuppressLint("HandlerLeak")
	public void getNearLinesNew(final Context context,String stationName,final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/buslist.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getstoplinecount");
		params.put("stationName", stationName);
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1){
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						// Decoding has to come before Gson parsing; because it runs inside the
						// try, a failure here is reported as a server error.
						strResult = MyUtils.decode(strResult);
						LineListBeanNew lineList = new Gson().fromJson(strResult, LineListBeanNew.class);
						if (lineList.getReturncode() == 0) {
							callBack.success(lineList);
						}else{

							callBack.fail(lineList.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();

						callBack.fail("服务器异常");
					}
				}else{
					callBack.fail("网络异常");
				}
			}

		});
	}

	@SuppressLint("HandlerLeak")
	public void getLineListNew(final Context context, String lineNo, final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/buslist.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getBusline");
		params.put("LineNo", lineNo);
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1){
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						strResult = MyUtils.decode(strResult);
						LineListBeanNew lineList = new Gson().fromJson(strResult, LineListBeanNew.class);
						if (lineList.getReturncode() == 0) {
							callBack.success(lineList);
						}else{

							callBack.fail(lineList.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();

						callBack.fail("服务器异常");
					}
				}else{
					callBack.fail("网络异常");
				}
			}

		});
	}


	@SuppressLint("HandlerLeak")
	public void getBusLineByNum(final Context context, String lineNo, String direction, final BaseCallBack callBack) {

		String url = "https://bus-api.example:456/API/bus/buslist.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getBusLineByNum");
		params.put("LineNo", lineNo);
		params.put("Linedirection", direction);

		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				String strResult = data.getString("value");
				strResult = MyUtils.decode(strResult);
				if (msg.what == 1) {
					try {
						LineListBeanNew lineList = new Gson().fromJson(strResult, LineListBeanNew.class);
						if (lineList.getReturncode() == 0) {
							callBack.success(lineList);
						} else {

							callBack.fail(lineList.getReturnmessage());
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

	@SuppressLint("HandlerLeak")
	public void getLineList(Context context,String lineNo,final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/buslist.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback","getBusline");
		params.put("LineNo", lineNo);
        NetUtil.DoVolley(context, url, params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                // Each pair of adjacent double quotes becomes a quoted null before parsing, so
                // {"a":""} turns into {"a":"null"} and the bean receives the text null instead of
                // an empty string; any other "" in the reply is rewritten the same way.
                String strResult = data.getString("value").replace("\"\"", "\"null\"");
                if (msg.what == 1) {
                	try {
						LineListBean lineList = new Gson().fromJson(strResult, LineListBean.class);
						if (lineList.getReturncode() == 0) {
							callBack.success(lineList);
						}else{

							callBack.fail(lineList.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						callBack.fail("服务器异常");
					}
				}  else{
					callBack.fail("网络异常");
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    public void getLineStations(Context context,String direction,String lineNo,String latitude,String longitude,final BaseCallBack callBack){
        String url = "https://bus-api.example:456/V3/bus/buslinesearch.aspx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callback","busline");
        params.put("Linedirection", direction);
        params.put("LineNo", lineNo);
        params.put("Latitude", latitude);
        params.put("Longitude", longitude);
        NetUtil.DoVolley(context,url,params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        Bundle data = msg.getData();
                        String strResult = data.getString("value");
                        Line_Station_Bean station_bean = new Gson().fromJson(strResult,Line_Station_Bean.class);
                        if (station_bean.getReturncode() == 0) {
                            callBack.success(station_bean);
                        }else{

                            callBack.fail(station_bean.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器错误");
                    }
                }else{
                    callBack.fail("网络异常");
                }
            }
        });
    }

	@SuppressLint("HandlerLeak")
	public void getLineStationsNew(Context context,String direction,String lineNo,String latitude,String longitude,final BaseCallBack callBack){
		// The id is read on each call rather than cached, so the latest stored value is sent.
		String memberID = SystemUtil.getSharedString("memberID");
		// A missing id and the stored text "null" are both sent as an empty string, so the
		// memberId parameter is always present.
		memberID = memberID==null||memberID.equals("null")?"":memberID;
		String url = "https://bus-api.example:456/API/bus/stationGPS.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback","getBusStation");
		params.put("Latitude",latitude);
		params.put("Longitude",longitude);
		params.put("LineNo", lineNo);
		params.put("Linedirection", direction);
		params.put("memberId", memberID);
		NetUtil.DoVolley(context,url,MyUtils.getMap(params), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						strResult = MyUtils.decode(strResult);
						Station_Name_New_Bean station_bean = new Gson().fromJson(strResult,Station_Name_New_Bean.class);
						if (station_bean.getReturncode() == 0) {
							callBack.success(station_bean);
						}else{

							callBack.fail(station_bean.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						callBack.fail("服务器异常");
					}
				}else{
					callBack.fail("网络异常");
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	public void getLineStationsOffGps(Context context,String direction,String lineNo,final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/stationGPS.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback","buslineNoGps");
		params.put("Linedirection", direction);
		params.put("LineNo", lineNo);
		NetUtil.DoVolley(context,url,params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						LineStationNoGpsBean station_bean = new Gson().fromJson(strResult,LineStationNoGpsBean.class);
						if (station_bean.getReturncode() == 0) {
							callBack.success(station_bean);
						}else{

							callBack.fail(station_bean.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						callBack.fail("服务器错误");
					}
				}else{
					callBack.fail("网络异常");
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	public void getBuslocation(Context context, String lineNo, String direction, final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/stationGPS.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getBusOnWay");
		// Prefixing "" turns a null lineNo into the string "null" instead of putting a null value
		// in the map.
		params.put("LineNo", "" + lineNo);
		params.put("Linedirection", direction);
		NetUtil.DoVolley(context, url, params, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						On_Station_Bean lb_bean = new Gson().fromJson(strResult, On_Station_Bean.class);
						if (lb_bean.getReturncode() == 0) {
							callBack.success(lb_bean);
						}else{

							callBack.fail(lb_bean.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						callBack.fail("服务器异常");
					}
				}else{
					callBack.fail("网络异常");
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	public void getBuslocationNew(Context context, String lineNo, String direction, final BaseCallBack callBack){
		String url = "https://bus-api.example:456/API/bus/stationGPS.aspx";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "getBusOnWay");
		params.put("LineNo", "" + lineNo);
		params.put("Linedirection", direction);
		NetUtil.DoVolley(context, url, MyUtils.getMap(params), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						Bundle data = msg.getData();
						String strResult = data.getString("value");
						strResult = MyUtils.decode(strResult);
						On_Station_Bean lb_bean = new Gson().fromJson(strResult, On_Station_Bean.class);
						if (lb_bean.getReturncode() == 0) {
							callBack.success(lb_bean);
						}else{

							callBack.fail(lb_bean.getReturnmessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						callBack.fail("服务器异常");
					}
				}else{
					callBack.fail("网络异常");
				}
			}
		});
	}

}
