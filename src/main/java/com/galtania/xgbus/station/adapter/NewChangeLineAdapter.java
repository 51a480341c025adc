/*
 * Fills a list of transfer routes: ride one line, change at a stop, then ride a second line. Each
 * row comes from a ChangeBean.JsondataBean, and the trip's start and end coordinates arrive as
 * strings. The constructor parses those coordinates once into LatLng fields. getView then reads
 * the bean's stop coordinates, measures straight-line walks with AMapUtils, adds up the two fares
 * and writes the texts into a recycled ViewHolder. Tapping a row opens NewChangeLineActivity2 with
 * the whole list and the row's position, and tapping a stop name opens ChangeLineActivity through
 * goStationInfo.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.galtania.xgbus.station.view.NewChangeLineActivity2;

import java.io.Serializable;
import java.util.List;

public class NewChangeLineAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing data for getCount, getItem and getView, stored by reference and handed whole to the
     * detail screen on row click.
     */
    private List<ChangeBean.JsondataBean> list;
    /**
     * Raw strings from the caller; startLat, startLon and both station names are forwarded
     * unchanged when a row is tapped.
     */
    private String startLat, startLon, endLat, endLon, startstation, endstation;
    /**
     * Built by getLatLng and left null when either half of its pair was null; getView uses that
     * null to decide which walking texts to show.
     */
    private LatLng latLngStart, latLngEnd;
    private String start, destination;

    public NewChangeLineAdapter(Context context, List<ChangeBean.JsondataBean> list,
                                String startLat, String startLon, String endLat, String endLon, String startstation, String endstation) {
        this.context = context;
        this.list = list;
        this.startLat = startLat;
        this.startLon = startLon;
        this.endLat = endLat;
        this.endLon = endLon;
        this.startstation = startstation;
        this.endstation = endstation;
        // Runs after all fields are assigned. A non-numeric coordinate string makes
        // Double.parseDouble throw from the constructor.
        getLatLng();

    }

    /**
     * Builds a point only when both its latitude and longitude strings are non-null. An empty or
     * malformed string throws NumberFormatException rather than leaving the point null.
     */
    private void getLatLng() {
        //获取经纬度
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A layout is inflated and bound only when no recycled view is offered; otherwise the
        // holder kept in the tag is reused. That is why every text and listener below is set again
        // on each call, overwriting the previous row's values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_change_line_new, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取当前item数据
        final ChangeBean.JsondataBean bean = list.get(position);
        // The stop count arrives as a string; parseInt throws on null or non-numeric text.
        int stoplength = Integer.parseInt(bean.getSstopCount());
        viewHolder.tvLine.setText(bean.getSLine_No()+"路转"+bean.getCLine_No()+"路乘坐方案");
        // Example: lines "3" and "12" give "3路⇀12路". indexOf finds the arrow at 2, so both spans
        // cover only [2,3), graying and enlarging just the arrow character.
        String lineNo=bean.getSLine_No()+"路⇀"+bean.getCLine_No()+"路";
        int index=lineNo.indexOf("⇀");
        SpannableString spannableString=new SpannableString(lineNo);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#757575"));
        spannableString.setSpan(colorSpan,index,index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan=new RelativeSizeSpan(1.5F);
        spannableString.setSpan(sizeSpan,index,index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_lineNo.setText(spannableString);

        // A fare containing "-" is treated as a range and the part after the first dash is used,
        // so "1-2" gives 2.0; otherwise the whole string is parsed. With fares "1-2" and "1",
        // total_price is 3.0 and is shown as "3.0".
        String busprice_one=list.get(position).getBusprice_one();
        double price_one;
        if (busprice_one.contains("-")){
            String[] split=busprice_one.split("-");
            price_one=Double.parseDouble(split[1]);
        }else {
            price_one=Double.parseDouble(busprice_one);
        }
        String busprice_two=list.get(position).getBusprice_two();
        double price_two;
        if (busprice_two.contains("-")){
            String[] split=busprice_two.split("-");
            price_two=Double.parseDouble(split[1]);
        }else {
            price_two=Double.parseDouble(busprice_two);
        }
        double total_price=price_one+price_two;
        // With a start point, distance is the straight-line meters from it to the boarding stop
        // (Sstoplat/Sstoplon), truncated to int. Without one, the walk text becomes a fixed prefix
        // and the summary shows 0 meters.
        if (latLngStart != null) {
            LatLng latlng2 = new LatLng(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()));
            int distance = (int) AMapUtils.calculateLineDistance(latLngStart, latlng2);
            viewHolder.tvDistanceStart.setText("步行" + distance + "米至");
            LatLng latlng3 = new LatLng(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()));
            int distanceCstop = (int) AMapUtils.calculateLineDistance(latLngEnd, latlng3);
            // This summary can be replaced in the end-point branch below, which writes tv_play
            // again when latLngEnd is set.
            viewHolder.tv_play.setText("步行" + (distance+distanceCstop) + "米，乘坐" + stoplength + "站，票价" +total_price + "块");
        } else {
            viewHolder.tvDistanceStart.setText("在");
            viewHolder.tv_play.setText("步行" + 0 + "米，乘坐" + stoplength + "站，票价" + total_price + "块");
        }

        viewHolder.tvStart.setText(bean.getStartStop());
        viewHolder.tvStartline.setText("乘坐" + bean.getSLine_No() + "路从");
        viewHolder.tvStart2.setText(bean.getStartStop());
        viewHolder.tvEnd.setText(bean.getCstop());
        viewHolder.tvStartline2.setText("乘坐" + bean.getCLine_No() + "路从");
        viewHolder.tvEnd1.setText(bean.getCstop());
        viewHolder.tvEnd2.setText(bean.getEndStop());
        //第4个步行
        if (latLngEnd == null) {
            viewHolder.ll4.setVisibility(View.GONE);
        } else {
            viewHolder.ll4.setVisibility(View.VISIBLE);
            int distanceStop = (int) AMapUtils.calculateLineDistance(latLngStart, new LatLng(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon())));
            LatLng latlng3 = new LatLng(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()));
            int distanceEnd = (int) AMapUtils.calculateLineDistance(latLngEnd, latlng3);
            viewHolder.tvDistanceEnd.setText("步行" + distanceEnd + "米到达目的地");
            viewHolder.tv_play.setText("步行" + (distanceStop + distanceEnd) + "米，乘坐" + stoplength + "站，票价" + total_price + "块");
        }
        // Listeners are attached on every bind and capture this call's final position and bean, so
        // a recycled view opens the row it now shows.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewChangeLineActivity2.class);
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException if the list implementation is not
                // Serializable. The receiver gets all routes plus the position to pick one.
                bundle.putSerializable("key", (Serializable) list);
                intent.putExtras(bundle);
                intent.putExtra("startLat", startLat);
                intent.putExtra("startLon", startLon);

                // These are the row's end-stop coordinates, not the trip end point passed to the
                // constructor.
                intent.putExtra("endLat", list.get(position).getEndStoplat());
                intent.putExtra("endLon", list.get(position).getEndStoplon());
                intent.putExtra("startstation",  startstation);
                intent.putExtra("endstation",  endstation);
                intent.putExtra("position",  position);
                intent.putExtras(intent);
                context.startActivity(intent);
            }
        });

        // Names of the boarding stop open its station; tvEnd and tvEnd1 open the transfer stop
        // (Cstop); tvEnd2 opens the final stop. Coordinates are parsed only at tap time, so a bad
        // value throws when tapped, not when bound.
        viewHolder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()), bean.getStartStop());
            }
        });
        viewHolder.tvStart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(Double.parseDouble(bean.getSstoplat()), Double.parseDouble(bean.getSstoplon()), bean.getStartStop());
            }
        });
        viewHolder.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(Double.parseDouble(bean.getCstoplat()), Double.parseDouble(bean.getCstoplon()), bean.getCstop());
            }
        });
        viewHolder.tvEnd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(Double.parseDouble(bean.getCstoplat()), Double.parseDouble(bean.getCstoplon()), bean.getCstop());
            }
        });
        viewHolder.tvEnd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(Double.parseDouble(bean.getEndStoplat()), Double.parseDouble(bean.getEndStoplon()), bean.getEndStop());
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the generated binding class; one
     * instance exists per inflated row and is kept in that view's tag.
     */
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
        @BindView(R.id.tv_startline2)
        TextView tvStartline2;
        @BindView(R.id.tv_end1)
        TextView tvEnd1;
        @BindView(R.id.tv_end2)
        TextView tvEnd2;
        @BindView(R.id.ll3)
        LinearLayout ll3;
        @BindView(R.id.tv_distance_end)
        TextView tvDistanceEnd;
        @BindView(R.id.ll4)
        LinearLayout ll4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Coordinates travel as strings under the keys "lat" and "lon", so 30.5 becomes "30.5", with
     * the stop name under "name".
     */
    private void goStationInfo(double lat, double lon, String stationName) {
        Intent intent = new Intent(context, ChangeLineActivity.class);
        intent.putExtra("name", stationName);
        intent.putExtra("lat", lat + "");
        intent.putExtra("lon", lon + "");
        context.startActivity(intent);
    }
}
