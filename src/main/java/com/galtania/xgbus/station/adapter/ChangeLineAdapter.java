/*
 * Feeds an AdapterView with transfer plans, one row per ChangeBean.JsondataBean, each riding one
 * line and changing to a second. The constructor turns the start and end coordinate strings into
 * LatLng values once; getView then uses them to show the walk to the first stop and the walk from
 * the last stop to the end point. Each stop name in a row opens ChangeLineActivity with that
 * stop's name and coordinates. Rows are recycled through the ViewHolder kept in each view's tag.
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
import com.galtania.xgbus.bean.ChangeBean;
import com.galtania.xgbus.line.view.ChangeLineActivity;

import java.util.List;

/**
 * 换乘
 */

public class ChangeLineAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount calls size on it and getView reads it by position.
     */
    private List<ChangeBean.JsondataBean> list;
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    private String start;
    private String destination;
    /**
     * Null when either start coordinate string was null; getView then shows no walking distance to
     * the first stop.
     */
    private LatLng latLngStart;
    private LatLng latLngEnd;

    public ChangeLineAdapter(Context context, List<ChangeBean.JsondataBean> list, String startLat, String startLon, String endLat, String endLon) {
        this.context = context;
        this.list = list;
        this.startLat = startLat;
        this.startLon = startLon;
        this.endLat = endLat;
        this.endLon = endLon;
        getLatLng();
    }

    /**
     * Each point is built only if both its strings are non-null; a string that is not a number
     * makes parseDouble throw NumberFormatException here, inside the constructor.
     */
    private void getLatLng() {
        if (startLon!=null&&startLat!=null){
            latLngStart = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLon));
        }
        if (endLat!=null&&endLon!=null){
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
        ChangeLineAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_change_line, null);
            holder = new ChangeLineAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChangeLineAdapter.ViewHolder) convertView.getTag();
        }
        ChangeBean.JsondataBean bean = list.get(position);
        // Example: SLine_No 5 and CLine_No 12 give "5路转12路乘坐方案".
        holder.tvLine.setText(bean.getSLine_No() + "路转" + bean.getCLine_No() + "路乘坐方案");
        if (latLngStart != null) {
            // calculateLineDistance returns metres as a float and the cast truncates, so 123.9 m
            // is shown as 步行123米至.
            int distance = (int) AMapUtils.calculateLineDistance(latLngStart, new LatLng(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon())));
            holder.tvDistanceStart.setText("步行" + distance + "米至");
        } else {
            // Without a start point the row reads 在 followed by the stop name.
            holder.tvDistanceStart.setText("在");
        }
        holder.tvStart.setText(bean.getStartStop());
        holder.tvStartline.setText("乘坐"+bean.getSLine_No()+"路从");
        holder.tvStart2.setText(bean.getStartStop());
        holder.tvEnd.setText(bean.getCstop());
        holder.tvStartline2.setText("乘坐"+bean.getCLine_No()+"路从");
        holder.tvEnd1.setText(bean.getCstop());
        holder.tvEnd2.setText(bean.getEndStop());
        // Both branches set the visibility because a recycled row may still carry the state of
        // another position.
        if (latLngEnd==null) {
            holder.ll4.setVisibility(View.GONE);
        }else {
            holder.ll4.setVisibility(View.VISIBLE);
        //距离
            int distance = (int) AMapUtils.calculateLineDistance(latLngEnd, new LatLng(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon())));
            // The distance above runs from latLngEnd to the final stop (EndStoplat/EndStoplon).
            holder.tvDistanceEnd.setText("步行" + distance + "米到达目的地");
        }
        // Listeners are replaced on each bind and each captures this position's bean, so a
        // recycled row never opens an earlier bean's stop.
        holder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first stop opens from both tvStart and tvStart2, the transfer stop from
                // tvEnd and tvEnd1; coordinates are parsed only on click, so a bad value throws
                // then.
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
                goStationInfo(Double.parseDouble(bean.getCstoplat()), Double.parseDouble(bean.getCstoplon()), bean.getCstop());
            }
        });
        holder.tvEnd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStationInfo(Double.parseDouble(bean.getCstoplat()), Double.parseDouble(bean.getCstoplon()), bean.getCstop());
            }
        });
        holder.tvEnd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goStationInfo(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()), bean.getEndStop());
            }
        });
        return convertView;
    }

    /**
     * Coordinates are passed as strings built by concatenation, e.g. lat 30.5 becomes "30.5".
     */
    private void goStationInfo(double lat,double lon,String name) {
        Intent intent = new Intent(context, ChangeLineActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("lat", lat+"");
        intent.putExtra("lon", lon+"");
        context.startActivity(intent);
    }

    /**
     * Holds a row's views so the lookups run once per inflated row rather than on every getView
     * call.
     */
    static class ViewHolder {
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.tv_distance_start)
        TextView tvDistanceStart;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_startline)
        TextView tvStartline;
        @BindView(R.id.tv_start2)
        TextView tvStart2;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_startline2)
        TextView tvStartline2;
        @BindView(R.id.tv_end1)
        TextView tvEnd1;
        @BindView(R.id.tv_end2)
        TextView tvEnd2;
        @BindView(R.id.tv_distance_end)
        TextView tvDistanceEnd;
        @BindView(R.id.ll4)
        LinearLayout ll4;
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.ll3)
        LinearLayout ll3;

        ViewHolder(View view) {
            // ButterKnife.bind fills the fields through ChangeLineAdapter$ViewHolder_ViewBinding,
            // using view as the search root.
            ButterKnife.bind(this, view);
        }
    }
}
