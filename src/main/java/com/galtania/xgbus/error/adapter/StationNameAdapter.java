package com.galtania.xgbus.error.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineStationNoGpsBean;

import java.util.List;

/**
 * 线路站点列表（纠错时选择站点），每行一个站名
 */
public class StationNameAdapter extends BaseAdapter {

    private List<LineStationNoGpsBean.JsondataBean> list;
    private Context context;

    public StationNameAdapter(List<LineStationNoGpsBean.JsondataBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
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
            convertView = View.inflate(context, R.layout.bus_item_station, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position).getStation_Name());
        return convertView;
    }

    class MyHolder {
        TextView tv;
    }
}
