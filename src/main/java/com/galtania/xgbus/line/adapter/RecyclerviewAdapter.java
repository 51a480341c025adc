/*
 * Lists the bus lines that serve one station in a RecyclerView, and every row shows the same
 * station name next to a line's number and its first and last times. Tapping a row opens
 * NewLineDetailActivity3 with that line's bean and a boolean flag. When both coordinates are
 * known, the tap also passes the latitude and longitude.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.util.Utils;

import java.util.List;

public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

    private Context context;
    private List<LineListBeanNew.JsondataBean> listtotel;
    private String station;
    private  String lat;
    private  String lon;
    /**
     * station is shared by all rows; lat and lon may be null, and the click handler checks them
     * before passing them on.
     */
    public RecyclerviewAdapter(Context context,String station,List<LineListBeanNew.JsondataBean> listtotel,String lat,String lon) {
        this.context = context;
        this.station=station;
        this.listtotel=listtotel;
        this.lat=lat;
        this.lon=lon;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflating with the parent but attachToRoot set to false lets the layout use the parent's
        // layout params and leaves attaching the view to the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_bus2_station_new,viewGroup,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tv_num.setText(listtotel.get(position).getLine_No()+"路");
        viewHolder.tv_station1.setText(station);
        viewHolder.tv_first1.setText(listtotel.get(position).getFirstTime());
        viewHolder.tv_end1.setText(listtotel.get(position).getLastTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled only when Utils.isFastClick returns true; otherwise it is
                // ignored.
                if (Utils.isFastClick()){
                    LineListBeanNew.JsondataBean bean = listtotel.get(position);
                    // Line_GSP must be a numeric string: "1" gives true, any other number gives
                    // false, and a null or non-numeric value makes parseInt throw
                    // NumberFormatException.
                    boolean flag = Integer.parseInt(bean.getLine_GSP()) == 1;
                    Intent intent = new Intent(context, NewLineDetailActivity3.class);
                    intent.putExtra("bean",bean);
                    // Without both coordinates none are sent, and flag is forced to false whatever
                    // Line_GSP says.
                    if (lat != null && lon != null){
                        intent.putExtra("lat",lat);
                        intent.putExtra("lon",lon);
                        intent.putExtra("flag",flag);
                    }else {
                        intent.putExtra("flag",false);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listtotel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_num,tv_station1,tv_first1,tv_end1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_station1=itemView.findViewById(R.id.tv_station1);
            tv_first1=itemView.findViewById(R.id.tv_first1);
            tv_end1=itemView.findViewById(R.id.tv_end1);
        }
    }

}
