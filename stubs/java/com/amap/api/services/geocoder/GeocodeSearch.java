// Stand-in for AMap's search SDK: geocoding. Reverse geocodes are answered by the stand-in server's
// /amap/regeocode; the result (null on error) goes to the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.SearchServer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String path = "/amap/regeocode?lat=" + query.point.getLatitude() + "&lon=" + query.point.getLongitude()
                + "&radius=" + query.radius;
        SearchServer.get(path, RegeocodeAddress.class, new SearchServer.Reply<RegeocodeAddress>() {
            @Override
            public void done(RegeocodeAddress address, int rCode) {
                if (listener != null) {
                    listener.onRegeocodeSearched(address != null ? new RegeocodeResult(address) : null, rCode);
                }
            }
        });
    }
}
