// Stand-in for AMap's map SDK: a marker on the map. The AMap that added it keeps its place and view;
// the marker keeps its title and the object the app attaches.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private String title;
    private Object object;

    public Marker(AMap map, String title) {
        this.map = map;
        this.title = title;
    }

    public void setPosition(LatLng position) {
        map.placeMarker(this, position);
    }

    /** Pins the marker to a screen point of the map view; it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        map.pinMarker(this, x, y);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
