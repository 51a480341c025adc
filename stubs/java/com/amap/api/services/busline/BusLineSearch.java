// Stand-in for AMap's search SDK: bus line search, answered by the stand-in server's /amap/busline;
// the result (null on error) goes to the listener on the main thread.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.SearchServer;

public class BusLineSearch {

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        String path = "/amap/busline?name=" + SearchServer.enc(query.query) + "&city=" + SearchServer.enc(query.city);
        SearchServer.get(path, BusLineResult.class, new SearchServer.Reply<BusLineResult>() {
            @Override
            public void done(BusLineResult result, int rCode) {
                if (listener != null) {
                    listener.onBusLineSearched(result, rCode);
                }
            }
        });
    }
}
