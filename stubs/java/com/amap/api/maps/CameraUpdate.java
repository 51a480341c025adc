// Stand-in for AMap's map SDK: a camera move (to a point and zoom, or to fit a rectangle).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, on a map view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return CameraPosition.fromLatLngZoom(target, zoom);
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        if (width <= 2 * padding || height <= 2 * padding) {
            return CameraPosition.fromLatLngZoom(centre, current.zoom);
        }
        double dx = AMap.worldX(ne.longitude) - AMap.worldX(sw.longitude);
        double dy = AMap.worldY(sw.latitude) - AMap.worldY(ne.latitude);
        double fit = Math.min((width - 2 * padding) / (AMap.TILE * dx), (height - 2 * padding) / (AMap.TILE * dy));
        float fitZoom = (float) Math.max(3, Math.min(19, Math.log(fit) / Math.log(2)));
        return CameraPosition.fromLatLngZoom(centre, fitZoom);
    }
}
