/*
 * Shows each input tip from the map service as its name and district in one row.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.galtania.xgbus.R;

import java.util.List;

/**
 * 地图选点的输入提示列表：名称和所在区域
 */
public class StationSearchAdapter extends TextRowAdapter<Tip> {

    public StationSearchAdapter(Context context, List<Tip> list) {
        super(context, list, R.layout.item_station_search, R.id.tv_name, R.id.tv_address);
    }

    @Override
    protected String[] texts(Tip tip) {
        // The order must match the ids given to super: name, then address.
        return new String[]{tip.getName(), tip.getDistrict()};
    }
}
