/*
 * Feeds one row per station of a line into a list view, showing the station name between left and
 * right connector images. Rows are inflated once and reused through a ViewHolder kept in the view
 * tag. The row position decides which connectors show, so the first station has no left link and
 * the last has no right one.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.Line_Station_Bean;
import com.galtania.xgbus.bean.On_Station_Bean;

import java.util.List;

public class LineDetailAdapter extends BaseAdapter {
    private Context context;
    private List<On_Station_Bean.JsondataBean> list_bus;
    private List<Line_Station_Bean.JsondataBean> list_station;

    public LineDetailAdapter(Context context, List<On_Station_Bean.JsondataBean> list_bus, List<Line_Station_Bean.JsondataBean> list_station) {
        super();
        this.context = context;
        this.list_bus = list_bus;
        this.list_station = list_station;
    }

    @Override
    public int getCount() {
        return list_station.size();
    }

    @Override
    public Object getItem(int position) {
        return list_station.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bus_item_line_detail, null);
            holder = new ViewHolder(convertView);
            //        设置标记
            convertView.setTag(holder);
        } else {
//            获取标记
            holder = (ViewHolder) convertView.getTag();
        }

        // The station is read by position, so getCount and getView both index list_station and
        // must see the same list.
        Line_Station_Bean.JsondataBean jsondataBean = list_station.get(position);

        // Every branch sets both connectors, because a recycled row keeps whatever visibility its
        // previous station left. Example: with a single station, position 0 takes the first
        // branch, so only the right connector shows.
        if (position == 0) {
            holder.ivLeft.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        } else if (position == list_station.size() - 1) {
            holder.ivRight.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        }

        // Only the name comes from the station bean; the location image is left as the layout
        // defines it.
        holder.tvName.setText(jsondataBean.getStation_Name());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
