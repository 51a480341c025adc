// Stand-in for AMap's map SDK: the style of the my-location layer (only its type is set).
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private int type;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
