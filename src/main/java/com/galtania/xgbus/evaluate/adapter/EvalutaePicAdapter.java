/*
 * Backs a read-only grid of comment pictures: each cell shows one URL from urls, loaded by Glide
 * into a rounded image with its delete button hidden. Positions serve as item ids.
 */
package com.galtania.xgbus.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.XCRoundRectImageView;

import java.util.List;

/**
 * 评论图片九宫格：每格一张评论图片（图片地址），只看不删。
 */
public class EvalutaePicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the grid shows later changes only after notifyDataSetChanged.
     */
    private List<String> urls;

    public EvalutaePicAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only a fresh one is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grideview_evaluate, null);
        }
        XCRoundRectImageView iv_imge = (XCRoundRectImageView) convertView.findViewById(R.id.iv_imge);
        // Hidden on every call, so a recycled cell never shows the delete button either.
        convertView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        iv_imge.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the URL as a bitmap into the view and replaces any earlier load on a
        // recycled cell.
        Glide.with(context).load(urls.get(position)).asBitmap().into(iv_imge);
        return convertView;
    }
}
