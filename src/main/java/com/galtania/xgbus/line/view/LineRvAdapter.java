/*
 * Fills a RecyclerView list with the stops of one line, marking one selected stop, one nearest
 * stop and the buses at or heading to each stop. getItemCount reads the nearest-stop name from the
 * first item, finds its index, stores it as both the selection and nearposition, and reports it
 * through PositionCallback. It does this on the first call where GPS is on and the list is
 * non-empty. onBindViewHolder colours each row against those two indices and counts the buses
 * whose station number equals the row to pick single or double icons. Clicking a stop name moves
 * the selection, reports it and rebinds every row.
 */
package com.galtania.xgbus.line.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.bean.Station_Name_New_Bean;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

/**
 * Description:线路RV
 */
public class LineRvAdapter extends RecyclerView.Adapter<LineRvAdapter.ViewHolder> {
    private static final String TAG = "LineRvAdapter";
    /**
     * Used to inflate each row.
     */
    private Context context;
    /**
     * Stop rows; a row's index is what bus station numbers are compared with.
     */
    private List<Station_Name_New_Bean.JsondataBean> list;
    /**
     * 当前选中的站点位置
     **/
    private int type;
    /**
     * True while the selection equals nearposition, which decides whether the nearest row shows
     * selected or unchecked icons.
     */
    private Boolean tag = true;
    /**
     * 最近的站点名字
     **/
    private String stationName;
    private PositionCallback callback;//接口，传递最近的position
    /**
     * 是否打开该路线gps
     **/
    private Boolean gpsFlag;
    /**
     * 当前位置最近的位置
     **/
    private int nearposition;
    /**
     * name的标志位，只设置一次
     **/
    private boolean nameFlag = true;
    /**
     * 传递过来的公交车数据
     **/
    private List<On_Station_Bean.JsondataBean> list_bus;
    private LatLng latLng;

    /**
     * Keeps references to the given lists without copying them, so a change the caller makes to
     * list_bus shows at the next bind.
     */
    public LineRvAdapter(Context context, List<Station_Name_New_Bean.JsondataBean> list,
                         List<On_Station_Bean.JsondataBean> list_bus, Boolean gpsFlag, LatLng latLng,
                         PositionCallback callback) {
        this.context = context;
        this.list = list;
        this.list_bus = list_bus;
        this.gpsFlag = gpsFlag;
        this.latLng = latLng;
        this.callback = callback;
    }

    /**
     * onClick receives the tapped row index after the selection has been moved and reported.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public LineRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bus_item_bus_line3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LineRvAdapter.ViewHolder holder, final int position) {
        final Station_Name_New_Bean.JsondataBean jsondataBean = list.get(position);
        String station = jsondataBean.getStation_Name();
        // ASCII and full-width parentheses become vertical bracket forms, so "A(B)" shows as
        // "A︵B︶".
        station = station.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
        holder.tvStation.setText(station);
        // With GPS on, each bind rescans the list for stationName and sets type to the last
        // matching index, calling the callback once per match; a null callback leaves type
        // unchanged.
        if (gpsFlag) {
            for (int j = 0; j < list.size(); j++) {
                if (stationName.equals(list.get(j).getStation_Name())) {
                    if (callback != null) {
                        type = j;
                        callback.getPosition(type);
                    }
                }
            }
        }
        // Holders are reused, so both bus icons are hidden before this row's buses are counted.
        holder.ivBus.setVisibility(View.INVISIBLE);
        holder.ivNextbus.setVisibility(View.INVISIBLE);
        if (gpsFlag) {
            // The nearest row takes this branch even when it is also the selection, so it shows
            // red rather than blue.
            if (position == nearposition) {
                //最近的位置，由于是recycleview所以需要给一个nearposition
                String substring1 = holder.tvStation.getText().toString();
                holder.tvStation.setText(substring1);
                holder.tvStation.setTextColor(Color.parseColor("#FF0000"));
                if (tag) {
                    holder.iv_tag_bus.setVisibility(View.VISIBLE);
                    holder.ivTag.setImageResource(R.drawable.select_icon);
                    holder.iv_position.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_tag_bus.setVisibility(View.INVISIBLE);
                    holder.ivBus.setVisibility(View.GONE);
                    holder.ivTag.setImageResource(R.drawable.uncheck_icon);
                    holder.iv_position.setVisibility(View.GONE);
                }
            } else {
                // Every other row shows blue with a position icon when selected, or dark text with
                // its icons hidden.
                if (position != type) {
                    holder.tvStation.setTextColor(Color.parseColor("#111111"));
                    holder.tv_distance.setVisibility(View.INVISIBLE);
                    holder.ivTag.setImageResource(R.drawable.uncheck_icon);
                    holder.iv_tag_bus.setVisibility(View.INVISIBLE);
                    holder.iv_position.setVisibility(View.GONE);
                } else {
                    holder.tvStation.setTextColor(Color.parseColor("#008dff"));
                    holder.ivBus.setImageResource(R.drawable.position_icon);
                    holder.ivBus.setVisibility(View.VISIBLE);
                    holder.iv_position.setVisibility(View.VISIBLE);
                    holder.iv_tag_bus.setVisibility(View.VISIBLE);
                    holder.ivTag.setImageResource(R.drawable.select_icon);
                }
            }
            // count tracks buses at this stop, and count2 tracks buses with a nonzero on_station
            // value. The selected row compares with > for one and >= for the other. For example,
            // with type 3 on row 3, a bus at the stop gets the check icon, while the other kind
            // gets the uncheck icon; a second bus of either kind switches to the double icon.
            int count = 0;
            int count2 = 0;
            for (int i = 0; i < list_bus.size(); i++) {
                On_Station_Bean.JsondataBean jsondataBean2 = list_bus.get(i);
                if (jsondataBean2.getStation_no() == position) {
                    //按on_station是否为0分别显示在ivBus或ivNextbus
                    if (jsondataBean2.getOn_station() == 0) {
                        count++;
                        holder.ivBus.setVisibility(View.VISIBLE);
                        if (position > type) {
                            if (count < 2) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_uncheck);
                            } else if (count > 1) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_uncheck_double);
                            }
                        } else {
                            if (count < 2) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_check);
                            } else if (count > 1) {
                                holder.ivBus.setImageResource(R.drawable.bus_icon_check_double);
                            }
                        }
                    } else {
                        count2++;
                        holder.ivNextbus.setVisibility(View.VISIBLE);
                        if (position >= type) {
                            if (count2 < 2) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_uncheck);
                            } else if (count2 > 1) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_uncheck_double);
                            }
                        } else {
                            if (count2 < 2) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_check);
                            } else if (count2 > 1) {
                                holder.ivNextbus.setImageResource(R.drawable.bus_icon_check_double);
                            }
                        }
                    }
                }
            }
            // The name click is wired only when a listener is set, and only in the GPS branch.
            if (mOnItemClickListener != null) {
                holder.tvStation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection moves, is reported and every row is rebound, then the
                        // listener is told.
                        type = position;
                        stationName = jsondataBean.getStation_Name();
                        if (callback != null) {
                            callback.getPosition(type);
                        }
                        notifyDataSetChanged();
                        mOnItemClickListener.onClick(position);
                        // tag becomes true only when the tapped row is the nearest stop.
                        if (type == nearposition) {
                            tag = true;

                        } else {
                            tag = false;

                        }
                    }
                });

            }
        }
    }

    /**
     * On the first call with GPS on and a non-empty list, this finds the row whose name equals the
     * first item's getStrstation. For example, a match at row 5 sets type and nearposition to 5
     * and reports 5. With no match, or with a null callback, both stay 0. nameFlag is then
     * cleared, so later calls only return the size.
     */
    @Override
    public int getItemCount() {
        if (list.size() > 0 && nameFlag && gpsFlag) {
            stationName = list.get(0).getStrstation();
            for (int i = 0; i < list.size(); i++) {
                if (stationName.equals(list.get(i).getStation_Name())) {
                    if (callback != null) {
                        type = i;
                        nearposition = i;
                        callback.getPosition(type);
                    }
                }
            }
            nameFlag = false;
        }
        return list.size();
    }

    /**
     * Row views, filled in by ButterKnife when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bus)
        ImageView ivBus;
        @BindView(R.id.iv_tag_bus)
        ImageView iv_tag_bus;
        @BindView(R.id.iv_nextbus)
        ImageView ivNextbus;
        @BindView(R.id.iv_position)
        ImageView iv_position;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
