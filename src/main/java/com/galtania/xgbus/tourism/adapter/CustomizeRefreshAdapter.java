/*
 * Shows a list of customised cases in a RecyclerView, one row per element of jsondata, with every
 * row using the same layout. Each bind fills in the name, the detail, a shortened date and a
 * picture loaded by Glide. Row taps are reported with the row position through an optional
 * OnItemClickListener.
 */
package com.galtania.xgbus.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CustomCastListBean;

import java.util.List;

public class CustomizeRefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list is used as passed in, not copied, so a caller that changes it must notify the
     * adapter itself.
     */
    List<CustomCastListBean.JsondataBean> jsondata;

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CustomizeRefreshAdapter(Context mContext, List<CustomCastListBean.JsondataBean> jsondata) {
        this.mContext = mContext;
        this.jsondata = jsondata;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(viewType);
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        // viewType is ignored. Inflating with a null parent means the root layout parameters of
        // the layout are not applied.
        View leftView = View.inflate(mContext, R.layout.item_left_customized, null);
        return new ViewHolder(leftView);
    }





    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomCastListBean.JsondataBean jsondataBean = jsondata.get(position);
        ViewHolder holder1 = ((ViewHolder) holder);
        ((ViewHolder) holder).tv_name.setText(jsondataBean.getCase_name());
        holder1.tv_content.setText(jsondataBean.getCase_detail());
        String s = jsondataBean.getCase_date();
        // case_date must contain at least one '/', because split[1] is read. Only the first two
        // parts are shown, so "a/b/c" becomes "a/b".
        String[] split = s.split("/");
        holder1.tv.setText(split[0]+"/"+split[1]);
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        // The bus picture is loaded as a bitmap into the row's ImageView, replacing whatever a
        // recycled row showed before.
        String bus_pic = jsondataBean.getBus_pic();
        Glide.with(mContext)
                .load(bus_pic)
                .asBitmap()
                .into(holder1.iv);

    }



    @Override
    public int getItemCount() {
        return jsondata.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_content;
        public TextView tv;
        public ImageView iv;

        public View view;

        public ViewHolder(View arg0) {
            super(arg0);
            view = arg0;
            tv = ((TextView) arg0.findViewById(R.id.tv));
            tv_content = ((TextView) arg0.findViewById(R.id.tv_content));
            tv_name = ((TextView) arg0.findViewById(R.id.tv_name));
            iv = ((ImageView) arg0.findViewById(R.id.iv));
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


}
