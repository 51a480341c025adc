/*
 * Shows each station of a line as one row of bus_item_station, with the station name in the view
 * R.id.tv.
 */
package com.galtania.xgbus.error.adapter;

import android.content.Context;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineStationNoGpsBean;
import com.galtania.xgbus.station.adapter.TextRowAdapter;

import java.util.List;

/**
 * 线路站点列表（纠错时选择站点），每行一个站名
 */
public class StationNameAdapter extends TextRowAdapter<LineStationNoGpsBean.JsondataBean> {

    /**
     * Takes the list before the context, the reverse of the super constructor's order.
     */
    public StationNameAdapter(List<LineStationNoGpsBean.JsondataBean> list, Context context) {
        super(context, list, R.layout.bus_item_station, R.id.tv);
    }

    @Override
    protected String[] texts(LineStationNoGpsBean.JsondataBean bean) {
        return new String[]{bean.getStation_Name()};
    }
}
