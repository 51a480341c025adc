/*
 * Computes the straight-line distance in whole metres between two points.
 */
package com.galtania.xgbus.mapUtil;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class DrivingRouteOverlay {

    /**
     * 两点间直线距离（米），参数为 (经度1, 纬度1, 经度2, 纬度2)
     */
    public static int calculateDistance(double x1, double y1, double x2, double y2) {
        // LatLng takes latitude first, so the y values go before x; the cast truncates.
        return (int) AMapUtils.calculateLineDistance(new LatLng(y1, x1), new LatLng(y2, x2));
    }
}
