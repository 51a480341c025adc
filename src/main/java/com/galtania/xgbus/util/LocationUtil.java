/*
 * Wraps an AMap location client in three lookups, served through an eagerly built singleton. Each
 * method starts the client and then installs a listener. When a fix arrives with error code 0, the
 * listener stops the client and forwards the result. When the location is null or has a non-zero
 * error code, it reports failure and leaves the client started. getArea delivers an AddressBean or
 * a message through BaseCallBack, and getArea2 posts one hyphen-joined string under the key
 * "area". getCoordinates posts latitude, longitude and address with what codes 1, 2 and 3, and it
 * is the only method that unregisters its listener after success.
 */
package com.galtania.xgbus.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.AddressBean;

public class LocationUtil {

    private LocationUtil(){

    }
    /**
     * Built when the class loads; the private constructor makes this the only instance getInstance
     * returns.
     */
    private static final LocationUtil util=new LocationUtil();

    public static LocationUtil getInstance(){
        return util;
    }



    /**
     * 根据定位结果获取省市区
     */

    public void getArea(final AMapLocationClient mLocationClient, final BaseCallBack callBack) {
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        mLocationClient.stopLocation();
                        LogUtil.e("收货地址地理位置信息:" + loc.toString());
                        String province = loc.getProvince();
                        String city = loc.getCity();
                        String district = loc.getDistrict();
                        String street = loc.getStreet();
                        String streetNum = loc.getStreetNum();

                        // The fields are passed in the order province, city, district, street,
                        // street number, matching the AddressBean constructor.
                        AddressBean addressBean = new AddressBean(province,city,district,street,streetNum);
                        callBack.success(addressBean);
                    } else {
                        // Both failure paths send the same message, so the caller cannot tell a
                        // null location from an error code.
                        callBack.fail("定位失败");

                    }
                } else {
                    callBack.fail("定位失败");

                }
            }
        });
    }

    public void getArea2(final AMapLocationClient mLocationClient, Handler mHandler) {
        // A one-element array lets the anonymous listener write a result, since captured locals
        // must be effectively final; each callback overwrites it.
        final String[] result = new String[1];
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        mLocationClient.stopLocation();
                        LogUtil.e("收货地址地理位置信息:" + loc.toString());
                        String province = loc.getProvince();
                        String city = loc.getCity();
                        String district = loc.getDistrict();
                        String street = loc.getStreet();
                        String streetNum = loc.getStreetNum();

                        // With province P, city C, district D, street S and number 7 this gives
                        // "P-C-D-S-7"; a null part appears as "null" through string concatenation.
                        result[0] = province + "-" + city
                                    + "-" + district + "-"
                                    + street + "-" + streetNum;
                    } else {
                        result[0]="定位失败";

                    }
                } else {
                    result[0]="定位失败";

                }
                // The message keeps its default what of 0 on success and on failure, so a receiver
                // must read the "area" string to tell them apart.
                Message msg= new Message();
                Bundle bundle = new Bundle();
                bundle.putString("area", result[0]);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });
    }




    /**
     * 获取经纬度坐标
     */

    public void getCoordinates(final AMapLocationClient mLocationClient, final Handler mHandler) {
        mLocationClient.startLocation();
        // A new Message object serves each callback of this listener.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                final Message msg = new Message();
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        //获取到定位信息，停止定位
                        mLocationClient.stopLocation();
                        // Unregistering stops further callbacks to this listener; the failure
                        // branches leave it registered, so later callbacks still reach it.
                        mLocationClient.unRegisterLocationListener(this);
                        double latitude = loc.getLatitude();//获取纬度
                        double longitude = loc.getLongitude();//获取经度
                        String address = loc.getAddress();
                        // Codes: 1 means success, 2 a location with a non-zero error code, and 3 a
                        // null location; both failures carry the same text under "value".
                        msg.what=1;//成功
                        Bundle bundle = new Bundle();
                        // The coordinates go into the bundle as decimal strings built by
                        // concatenation, so a latitude of 22.5 is stored as "22.5".
                        bundle.putString("latitude",""+latitude);
                        bundle.putString("longitude",""+longitude);
                        bundle.putString("address",address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    } else {
                        msg.what=2;//失败
                        Bundle bundle = new Bundle();
                        bundle.putString("value","定位失败");
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                } else {
                    msg.what=3;//失败
                    Bundle bundle = new Bundle();
                    bundle.putString("value","定位失败");
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        });
    }
}
