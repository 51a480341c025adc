/*
 * Renders station names in a list, one bus_item_station row per Station_Name_Bean.JsondataBean.
 * Recycled rows are reused through a MyHolder tag that caches their TextView.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.Station_Name_Bean;

import java.util.List;

public class Station_Name_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and not copied, so getCount and getView always read the caller's current
     * contents.
     */
    private List<Station_Name_Bean.JsondataBean> list;

    public Station_Name_Adapter(Context context, List<Station_Name_Bean.JsondataBean> list) {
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
        // findViewById runs only for a freshly inflated row, because a recycled row already
        // carries its holder as its tag.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.bus_item_station, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled row still shows the name from its old
        // position.
        Station_Name_Bean.JsondataBean bean = list.get(position);
        holder.tv.setText(bean.getStation_Name());
        return convertView;
    }

    class MyHolder {
        TextView tv;
    }
}
