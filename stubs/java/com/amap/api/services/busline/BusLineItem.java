// Stand-in for AMap's search SDK: one bus line (one direction) with the coordinates of its route.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusLineItem {
    private List<LatLonPoint> directionsCoordinates;

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }
}
