package com.galtania.xgbus.mapUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class AMapUtil {

    /**
     * 两点围成的范围
     */
    public static LatLngBounds createBounds(double latA, double lngA, double latB, double lngB) {
        LatLng southwest = new LatLng(Math.min(latA, latB), Math.min(lngA, lngB));
        LatLng northeast = new LatLng(Math.max(latA, latB), Math.max(lngA, lngB));
        return new LatLngBounds(southwest, northeast);
    }
}
