// Stand-in for AMap's map SDK: a line on the map, as added by AMap.addPolyline.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
