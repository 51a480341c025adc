/*
 * Fills a list of bus line options, one row per NonoBean.JsondataBean, with the line number and a
 * summary of walking distance, stops ridden and fare. The constructor parses the optional start
 * and destination coordinate strings into LatLng points once. getView then measures straight-line
 * walks from those points to each option's boarding and alighting stops. Tapping a row opens
 * NewChangeLineActivity with the whole list and the tapped position, while tapping a stop name
 * opens ChangeLineActivity for that stop through goStationInfo. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galtania.xgbus.station.view.NewChangeLineActivity;

import java.io.Serializable;
import java.util.List;

public class NewNonoLineAdapter extends BaseAdapter {
    private Context context;
    private List<NonoBean.JsondataBean> list;
    /**
     * Raw start coordinate strings, forwarded unchanged to NewChangeLineActivity when a row is
     * tapped.
     */
    private String startLon, startLat;
    /**
     * Parsed start and destination points. Each stays null when either of its two strings was
     * null, and getView branches on that null to choose its text.
     */
    private LatLng latLngStart, latLngEnd;
    private String startstation, endstation;
    private String endLon, endLat;

    /**
     * Arguments come latitude first, then longitude, for each point. The two station names are
     * only passed on when a row is tapped.
     */
    public NewNonoLineAdapter(Context context, List<NonoBean.JsondataBean> list, String startLat, String startLon, String endLat, String endLon, String startstation, String endstation) {
        this.context = context;
        this.list = list;
        this.startLat = startLat;
        this.startLon = startLon;
        this.endLat = endLat;
        this.endLon = endLon;
        this.startstation = startstation;
        this.endstation = endstation;
        // Coordinates are parsed once here rather than on every row.
        getLatLng();
    }

    /**
     * Each point is built only when both of its strings are non-null. Text that is not a number
     * makes Double.parseDouble throw NumberFormatException, failing construction.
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
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a holder tag only when no recycled view is offered.
        // Otherwise the holder tagged on it earlier is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_nono_line_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NonoBean.JsondataBean bean = list.get(position);
        // latLng1 is the option's alighting stop and latLng2 its boarding stop, both parsed from
        // the bean's string coordinates.
        final LatLng latLng1 = new LatLng(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()));
        LatLng latLng2 = new LatLng(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()));
        holder.tv_lineNo.setText(bean.getLine_No() + "路");
        String busprice = list.get(position).getBusprice();
        // The summary total is the walk from the start to the boarding stop plus the walk from the
        // alighting stop to the destination. For example, 320.7 m and 150.2 m truncate to 320 and
        // 150 and are shown as 470 meters, followed by the stop count and fare.
        if (latLngStart != null) {
            int distance1 = (int) AMapUtils.calculateLineDistance(latLngStart, latLng2);
            int distance2 = (int) AMapUtils.calculateLineDistance(latLngEnd, latLng1);

            holder.tv_play.setText("步行" + (distance1 + distance2) + "米，" + "乘坐" + bean.getStrstationCount() + "站，" + "票价" + busprice + "块");
        } else {
            // Without a start point, the walking part of the summary shows 0.
            holder.tv_play.setText("步行" + 0 + "米，" + "乘坐" + bean.getStrstationCount() + "站，" + "票价" + busprice + "块");
        }
        // Without a destination, the destination-walk row ll3 is hidden. Otherwise ll3 is shown
        // with its distance, and the summary is rewritten, replacing the text set just above.
        if (latLngEnd == null) {
            holder.ll3.setVisibility(View.GONE);
        } else {
            int distance1 = (int) AMapUtils.calculateLineDistance(latLngStart, latLng2);
            holder.ll3.setVisibility(View.VISIBLE);
            int distance = (int) AMapUtils.calculateLineDistance(latLngEnd, latLng1);
            holder.tvDistanceEnd.setText("步行" + distance + "米到目的地");
            holder.tv_play.setText("步行" + (distance1 + distance) + "米，" + "乘坐" + bean.getStrstationCount() + "站，" + "票价" + busprice + "块");
        }

        // Listeners are set on every bind, replacing those from the row's previous position, so
        // each click uses the bean and position captured for this row.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewChangeLineActivity.class);
                Bundle bundle = new Bundle();
                // The whole list travels as a single Serializable together with position, so the
                // next screen knows which option was tapped. The cast throws ClassCastException if
                // the list's implementation is not Serializable.
                bundle.putSerializable("key", (Serializable) list);
                intent.putExtras(bundle);
                intent.putExtra("startLat", startLat);
                intent.putExtra("startLon", startLon);
                intent.putExtra("endLat", endLat);
                intent.putExtra("endLon", endLon);
                intent.putExtra("startstation", startstation);
                intent.putExtra("endstation", endstation);
                intent.putExtra("position", position);
                intent.putExtras(intent);
                context.startActivity(intent);
            }
        });
        // Both start-stop views open the boarding stop, and the end-stop view opens the alighting
        // stop.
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
     * Coordinates are passed as strings made by concatenating each double with an empty string, so
     * 30.5 becomes "30.5".
     */
    private void goStationInfo(double lat, double lon, String name) {
        Intent intent=new Intent(context,ChangeLineActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("lat",lat+"");
        intent.putExtra("lon",lon+"");
        context.startActivity(intent);
    }


    static class ViewHolder {
        @BindView(R.id.tv_lineNo)
        TextView tv_lineNo;
        @BindView(R.id.tv_play)
        TextView tv_play;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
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
         * Binding runs once per inflated row, and every annotated id must exist in
         * item_nono_line_new or bind throws.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
