/*
 * Fills the info window of a map marker from the station bean attached to it. The title is the
 * station name, and the content lists every bus line that stops there. getInfoWindow builds the
 * whole window view, so getInfoContents adds nothing.
 */
package com.galtania.xgbus.near.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.NearStationBean;

/**
 * Builds the popup for station markers, which carry a NearStationBean.JsondataBean as their
 * object; a marker without one gets no popup.
 */
public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    public MyInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The layout is inflated before the bean is checked. A marker with no bean still inflates
        // a view, which is then thrown away.
        View contents = View.inflate(context,R.layout.item_map_infowindow,null);
        TextView tv_title = (TextView) contents.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contents.findViewById(R.id.tv_content);
        NearStationBean.JsondataBean bean = (NearStationBean.JsondataBean) marker.getObject();
        if (bean == null) return null; // the centre pin carries no station: no window
        tv_title.setText(bean.getStrstation());
        StringBuilder sb = new StringBuilder();
        String lineno = bean.getLineno();
        // A comma-joined value such as "1,5,12" becomes "1路、5路、12路". A value with no comma, such
        // as "3", becomes "3路".
        if(lineno.contains(",")){
            String[] linenos = bean.getLineno().split(",");
            for (int i = 0; i < linenos.length; i++) {
                sb.append(linenos[i]);
                sb.append("路");
                // The separator goes only between entries, so the last line number is not followed
                // by 、.
                if(i != linenos.length - 1){
                    sb.append("、");
                }
            }
        }else{
            sb.append(lineno);
            sb.append("路");
        }
        tv_content.setText("经过的线路：" + sb.toString());
        return contents;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, so this adapter supplies no separate contents view.
        return null;
    }
}
