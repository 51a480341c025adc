/*
 * Supplies a list adapter whose row count comes from the size of the station list rather than from
 * the entries themselves. Each row inflates a bus icon layout, and a ViewHolder cached in the view
 * tag lets recycled rows skip the lookup. The items are placeholder labels that getCount builds,
 * one per index.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.Line_Station_Bean;
import com.galtania.xgbus.bean.On_Station_Bean;

import java.util.ArrayList;
import java.util.List;

public class LineBusAdapter extends BaseAdapter {

    private Context context;
    private List<On_Station_Bean.JsondataBean> list;
    private List<Line_Station_Bean.JsondataBean> list2;
    /**
     * Labels returned by getItem; getCount refills this list, so it stays empty until the adapter
     * has been counted once.
     */
    private List<String> temp =new ArrayList<>();

    public LineBusAdapter(Context context, List<On_Station_Bean.JsondataBean> list,List<Line_Station_Bean.JsondataBean> list2) {
        super();
        this.context = context;
        this.list = list;
        this.list2 = list2;
    }

    @Override
    public int getCount() {
        // rebuilt on every call so the count stays at list2.size() + 1
        temp.clear();
        // Example: with five stations the loop runs for i from 0 through 5 and adds six labels.
        for (int i = 0; i <= list2.size(); i++) {
            temp.add("哈哈"+i);
        }
        return temp.size();
    }

    @Override
    public Object getItem(int position) {
        // Depends on getCount having filled temp; a position at or beyond temp.size() throws
        // IndexOutOfBoundsException.
        return temp.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bus_item_bus_icon, null);
            holder = new ViewHolder(convertView);
            //        设置标记
            convertView.setTag(holder);
        } else {
//            获取标记
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_bus)
        ImageView ivBus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
