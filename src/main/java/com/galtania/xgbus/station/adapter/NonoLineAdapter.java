/*
 * Lists bus line options as step-by-step route rows: walk to the boarding stop, ride the line to
 * the alighting stop, then walk on to the destination when one is known. The start and destination
 * coordinate strings are parsed once in the constructor. getView uses them to compute
 * straight-line walking distances for each row. Tapping any stop name hands that stop's name and
 * coordinates to ChangeLineActivity through goStationInfo, and rows are recycled via a ViewHolder
 * kept as the view's tag.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.NonoBean;
import com.galtania.xgbus.line.view.ChangeLineActivity;

import java.util.List;

public class NonoLineAdapter extends BaseAdapter {
    private Context context;
    private List<NonoBean.JsondataBean> list;
    private String startLon, startLat;
    /**
     * Null when either string of its pair was null. getView branches on this to choose wording and
     * visibility.
     */
    private LatLng latLngStart, latLngEnd;
    private String endLon, endLat;

    public NonoLineAdapter(Context context, List<NonoBean.JsondataBean> list, String startLat, String startLon, String endLat, String endLon) {
        this.context = context;
        this.list = list;
        this.startLat = startLat;
        this.startLon = startLon;
        this.endLat = endLat;
        this.endLon = endLon;
        getLatLng();
    }

    /**
     * Each point is built only when both of its strings are present. Non-numeric text makes
     * Double.parseDouble throw, failing the constructor.
     */
    private void getLatLng() {
        if (startLon != null && startLat != null) {
            latLngStart = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLon));
        }
        if (endLat != null && endLon != null) {
            latLngEnd = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon));
        }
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_nono_line, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NonoBean.JsondataBean bean = list.get(position);
        // latLng1 is the alighting stop and latLng2 the boarding stop.
        LatLng latLng1 = new LatLng(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()));
        LatLng latLng2 = new LatLng(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()));
        holder.tvLine.setText(bean.getLine_No() + "号线乘坐方案");
        // With a start point, the text reads "walk N meters to", so 245.9 m truncates to 245.
        // Without a start point, it falls back to a short "at" wording before the stop name.
        if (latLngStart != null) {
            int distance1 = (int) AMapUtils.calculateLineDistance(latLngStart, latLng2);
            holder.tvDistanceStart.setText("步行" + distance1 + "米至");
        } else {
            holder.tvDistanceStart.setText("在");
        }

        holder.tvStart.setText(bean.getStartStop());
        holder.tvStartline.setText("乘坐" + bean.getLine_No() + "路从");
        holder.tvStart2.setText(bean.getStartStop());
        holder.tvEnd.setText(bean.getEndStop());
        // This default text is reset on every bind so a recycled row does not keep the previous
        // row's distance. It is replaced below when a destination point exists.
        holder.tvDistanceEnd.setText("下车即到");
        // Visibility is set in both branches because a recycled row may still carry the other
        // state from its previous position.
        if (latLngEnd == null) {
            holder.ll3.setVisibility(View.GONE);
        } else {
            holder.ll3.setVisibility(View.VISIBLE);
            int distance = (int) AMapUtils.calculateLineDistance(latLngEnd, latLng1);
            holder.tvDistanceEnd.setText("步行" + distance + "米到目的地");
        }

        // Listeners are reattached on each bind so the captured bean matches the row now shown.
        holder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStationInfo(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()), bean.getStartStop());
            }
        });
        holder.tvStart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStationInfo(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()), bean.getStartStop());
            }
        });
        holder.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStationInfo(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()), bean.getEndStop());
            }
        });
        return convertView;
    }

    /**
     * Coordinates are passed as strings made by concatenating each double with an empty string.
     */
    private void goStationInfo(double lat, double lon, String name) {
        Intent intent=new Intent(context,ChangeLineActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("lat",lat+"");
        intent.putExtra("lon",lon+"");
        context.startActivity(intent);
    }


    static class ViewHolder {
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_distance_start)
        TextView tvDistanceStart;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.tv_startline)
        TextView tvStartline;
        @BindView(R.id.tv_start2)
        TextView tvStart2;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.tv_distance_end)
        TextView tvDistanceEnd;
        @BindView(R.id.ll3)
        LinearLayout ll3;

        /**
         * Fills every annotated field once per inflated row, and each id must exist in
         * item_nono_line or bind throws.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
