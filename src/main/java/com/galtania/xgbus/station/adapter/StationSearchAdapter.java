package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.galtania.xgbus.R;

import java.util.List;

/**
 * 地图选点的输入提示列表：名称和所在区域
 */
public class StationSearchAdapter extends BaseAdapter {

    private Context context;
    private List<Tip> list;

    public StationSearchAdapter(Context context, List<Tip> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_station_search, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        Tip tip = list.get(position);
        holder.tv_name.setText(tip.getName());
        holder.tv_address.setText(tip.getDistrict());
        return convertView;
    }

    class MyHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
