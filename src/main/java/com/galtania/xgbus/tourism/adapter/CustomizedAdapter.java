/*
 * Lists text descriptions in a RecyclerView and alternates two row layouts by position, so rows
 * appear on the left and right in turn. The constructor copies descs into allList, which alone
 * drives the item count and the row text. getItemViewType picks the layout type and
 * onCreateViewHolder inflates it. onBindViewHolder then sets the text and a click listener that
 * reports the position.
 */
package com.galtania.xgbus.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtania.xgbus.R;

import java.util.ArrayList;
import java.util.List;

public class CustomizedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds the elements of descs that were added at construction, so later changes to descs do
     * not reach it.
     */
    private List<Object> allList;
    private List<String> descs;
    private List<Integer> images;
    // Even positions use the left layout, odd positions the right layout.
    private static final int LEFT_VIEWTYPE = 1;
    private static final int RIGHT_VIEWTYPE = 2;

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CustomizedAdapter(Context mContext, List<String> descs, List<Integer> images) {
        this.mContext = mContext;
        this.descs = descs;
        this.images = images;

        allList = new ArrayList<>();
        allList.clear();
        // Each description becomes one row, so an empty descs gives an empty list.
        for (int i = 0; i < descs.size(); i++) {
            allList.add(descs.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(viewType);
    }

    /**
     * The viewType passed in comes from getItemViewType, so it is LEFT_VIEWTYPE or RIGHT_VIEWTYPE.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both layouts are inflated on each call, but only the one matching viewType is wrapped.
        // Any value other than the two constants leaves viewHolder null.
        View leftView = View.inflate(mContext, R.layout.item_left_customized, null);
        View rightView = View.inflate(mContext, R.layout.item_right_customized, null);
        switch (viewType) {
            case LEFT_VIEWTYPE:
                viewHolder = new ViewHolder(leftView);
                break;
            case RIGHT_VIEWTYPE:
                viewHolder = new ViewHolder(rightView);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // For the non-negative positions RecyclerView passes, position%2 is 0 or 1, so -1 is not
        // returned for them. For example, position 3 gives 1, which is RIGHT_VIEWTYPE.
        switch (position%2){
            case 0:
                type = LEFT_VIEWTYPE;
                break;
            case 1:
                type = RIGHT_VIEWTYPE;
                break;
        }
        return type;
    }


    /**
     * Both row layouts are read through the same ViewHolder, so each needs a TextView with id tv
     * for the text set here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv.setText(allList.get(position).toString());

        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return allList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ImageView iv;

        public View view;
        public ViewHolder(View arg0) {
            super(arg0);
            view = arg0;
            tv = ((TextView) arg0.findViewById(R.id.tv));
            iv = ((ImageView) arg0.findViewById(R.id.iv));
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


}
