/*
 * Renders the stations of one bus line as rows, highlights a selected station and the station
 * nearest the user, and draws buses at the stations where they are reported. The first count of a
 * non-empty list finds the station named by the first entry's getStrstation. It stores that index
 * as both nearest and selected and reports it through the PositionCallback. getView repeats the
 * lookup for the current selected name on every row. Tapping a name changes the selection and
 * redraws all rows, and bus icons depend on which side of the selection their station lies.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.Line_Station_Bean;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

public class LineDetailAdapter2 extends BaseAdapter {
    private Context context;
    private List<On_Station_Bean.JsondataBean> list_bus;
    private List<Line_Station_Bean.JsondataBean> list;
    /**
     * Unboxed in getCount and getView, so it must not be null; when it is false, the selection
     * styling, marker and bus drawing are all skipped.
     */
    private Boolean gpsFlag;
    private PositionCallback callback;
    private LatLng latLng;
    /**
     * Index of the selected station, compared with each row and with bus positions to pick colours
     * and icons.
     */
    private int type;
    /**
     * Name of the selected station, first taken from the list's first entry and later replaced on
     * tap.
     */
    private String stationName;
    /**
     * Cleared after the first count of a non-empty list, so the initial nearest-station lookup
     * runs once; an empty list leaves it set until data arrives.
     */
    private boolean nameFlag = true;
    /**
     * Index of the station nearest the user, fixed by that initial lookup; taps do not change it.
     */
    private int nearposition;

    public LineDetailAdapter2(Context context, List<Line_Station_Bean.JsondataBean> list_station, List<On_Station_Bean.JsondataBean> list_bus,Boolean gpsFlag,LatLng latLng,PositionCallback callback) {
        super();
        this.context = context;
        this.list_bus = list_bus;
        this.list = list_station;
        this.gpsFlag = gpsFlag;
        this.latLng = latLng;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        if (list.size()>0 && nameFlag) {

            if (gpsFlag) {
                stationName = list.get(0).getStrstation();
                // Every matching station is reported, and the last match wins. Example: for
                // stations A, B, C with getStrstation "B" on the first entry, type and
                // nearposition become 1 and getPosition(1) is called once.
                for (int i = 0; i < list.size(); i++) {
                    if (stationName.equals(list.get(i).getStation_Name())) {
                        if (callback!= null){
                            type = i;
                            nearposition= i;
                            callback.getPosition(i);
                        }
                    }
                }
            }
            nameFlag = false;
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bus_item_bus_line3, null);
            holder = new ViewHolder(convertView);
            //        设置标记
            convertView.setTag(holder);
        } else {
//            获取标记
            holder = (ViewHolder) convertView.getTag();
        }

        // Both side views are set in every branch because recycled rows keep their previous
        // visibility; the first row drops the left connector and the last row drops the right
        // block.
        if (position == 0) {
            holder.left.setVisibility(View.INVISIBLE);
            holder.llRight.setVisibility(View.VISIBLE);
        } else if (position == list.size() - 1) {
            holder.llRight.setVisibility(View.INVISIBLE);
            holder.left.setVisibility(View.VISIBLE);
        } else {
            holder.left.setVisibility(View.VISIBLE);
            holder.llRight.setVisibility(View.VISIBLE);
        }

        final Line_Station_Bean.JsondataBean jsondataBean = list.get(position);
        // Full-width parentheses become vertical presentation-form brackets, matching the
        // bracketed label appended for the nearest station.
        String replace = jsondataBean.getStation_Name().replace("（", "︵").replace("）", "︶");
        holder.tvStation.setText(replace);

        //gps定位
        if (gpsFlag){
            // Re-derives type from stationName on each row bind, so after a tap type settles on
            // the last station with that name and the callback hears it again; this relies on
            // getCount having already set stationName.
            for (int i = 0; i < list.size(); i++) {
                if (stationName.equals(list.get(i).getStation_Name()) ){
                    if (callback!= null){
                        type = i;
                        callback.getPosition(i);
                    }
                }
            }
        }

        holder.ivBus.setVisibility(View.INVISIBLE);
        holder.ivNextbus.setVisibility(View.INVISIBLE);
        if (gpsFlag){
            holder.iv_tag_bus.setVisibility(View.INVISIBLE);
            holder.tv_distance.setVisibility(View.VISIBLE);
            // The nearest station is checked first, so when it is also the selected one it gets
            // the red label and marker instead of the blue position styling.
            if (position == nearposition){
                String nearTag=holder.tvStation.getText().toString()+"︵离我最近︶";
                holder.tvStation.setText(nearTag);
                holder.tvStation.setTextColor(Color.parseColor("#FF0000"));
                holder.ivTag.setImageResource(R.drawable.select_icon);
                holder.iv_tag_bus.setVisibility(View.VISIBLE);
            }else if (position == type){
                holder.tvStation.setTextColor(Color.parseColor("#008dff"));
                holder.ivBus.setImageResource(R.drawable.position_icon);
                holder.ivBus.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(R.drawable.select_icon);
            }else {
                holder.tvStation.setTextColor(Color.parseColor("#111111"));
                holder.tv_distance.setVisibility(View.INVISIBLE);
                holder.ivTag.setImageResource(R.drawable.uncheck_icon);
            }

            int up_direction =0;
            int down_direction=0;

            // Buses are matched by comparing getStation_no with the zero-based row position, and
            // an on-station value of 0 uses ivBus while any other value uses ivNextbus; a
            // direction-0 bus on the selected row replaces its position icon.
            for (int i = 0; i < list_bus.size(); i++) {
                On_Station_Bean.JsondataBean jsondataBean1 = list_bus.get(i);
                if (jsondataBean1.getStation_no() == position) {
                    if (jsondataBean1.getOn_station() == 0) {
                        up_direction++;
                        holder.ivBus.setVisibility(View.VISIBLE);
                        // Counting each direction separately picks single or double icons.
                        // Example: with type 3 and two direction-0 buses at station 5, the first
                        // sets bus_icon_uncheck and the second replaces it with
                        // bus_icon_uncheck_double.
                        if (position > type) {         //驶向方向位置大于列表ui当前设置方向位置
                            if (up_direction < 2) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_uncheck);
                            } else if (up_direction > 1) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_uncheck_double);
                            }
                        } else {
                            if (up_direction < 2) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_check);
                            } else if (up_direction > 1) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_check_double);
                            }
                        }
                    } else {
                        down_direction++;
                        holder.ivNextbus.setVisibility(View.VISIBLE);
                        // This direction puts the selected station itself in the uncheck range,
                        // while the other direction uses a strict comparison.
                        if (position >= type) {         //驶向方向位置大于等于列表ui当前设置方向位置
                            if (down_direction < 2) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_uncheck);
                            } else if (down_direction > 1) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_uncheck_double);
                            }
                        } else {
                            if (down_direction < 2) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_check);
                            } else if (down_direction > 1) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_check_double);
                            }
                        }
                    }
                }
            }

            holder.tvStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type=position;
                    stationName= jsondataBean.getStation_Name();
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_bus)
        ImageView ivBus;
        @BindView(R.id.iv_nextbus)
        ImageView ivNextbus;
        @BindView(R.id.iv_tag_bus)
        ImageView iv_tag_bus;
        @BindView(R.id.left)
        View left;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.tv_station)
        TextView tvStation;
        @BindView(R.id.tv_distance)
        TextView tv_distance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
