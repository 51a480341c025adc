/*
 * List adapter for favourite lines or stations where each row has a label checkbox and a delete
 * button. The type string picks the label and icon the same way for every row: "line" shows the
 * line number with a bus suffix, anything else shows the station name. Tapping the label passes
 * the row's 0-based position to the callback; tapping delete sends a Message whose what field
 * carries that position to the handler passed in, which does the removal on its own thread.
 */
package com.galtania.xgbus.collection.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

/**
 * 收藏的线路/站点  Adapter
 */

public class NewCollectionAdapter extends BaseAdapter{
    private List<CollectionBean.JsondataBean> list;
    private Context context;
    private String type;
    private PositionCallback callback;
    private String lat;
    private String lon;
    /**
     * Receives delete requests; the adapter itself never changes the list.
     */
    private Handler mHandler;

    public NewCollectionAdapter( Context context,List<CollectionBean.JsondataBean> list, String type,String lat,String lon,PositionCallback callback,Handler mHandler) {
        this.context=context;
        this.list=list;
        this.mHandler=mHandler;
        this.type=type;
        this.callback=callback;
        this.lat=lat;
        this.lon=lon;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the views are found only once per
        // inflated row.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_new_collcetion_list,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        CollectionBean.JsondataBean bean=list.get(position);
        // A null or unknown type falls through to the station branch.
        if ("line".equals(type)){
            holder.cb.setText(bean.getLine_no()+"路公交");
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.coll_line_icon);
            // Bounds must be set explicitly because setCompoundDrawables draws nothing for a
            // drawable without bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.cb.setCompoundDrawables(drawable, null, null, null);
        }else{
            holder.cb.setText(bean.getLine_station());
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.coll_station_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.cb.setCompoundDrawables(drawable, null, null, null);
        }
        // Listeners are set again on every bind because they capture this call's position; a
        // recycled row would otherwise report the index of the entry it showed before.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getPosition(position);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: delete on the third row sends what = 2. The index is the one captured
                // at the last bind, so the handler may see a stale index if the list changes
                // before the adapter is refreshed.
                Message msg =new Message();
                //把对应的item下标 由该position赋给message
                msg.what=position;
                //把message发送给handler
                mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Holds the label checkbox, the delete text and the content container for one row; getView
     * reads it from the view tag when a row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
