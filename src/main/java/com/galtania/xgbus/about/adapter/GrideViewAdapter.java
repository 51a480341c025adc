/*
 * Feeds a grid widget cells that each show one image resource and one title, both taken from two
 * parallel arrays at the same position. Images load through Glide, and recycled cell views are
 * reused rather than inflated again.
 */
package com.galtania.xgbus.about.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;

public class GrideViewAdapter extends BaseAdapter{
	private Context mContext;
    private int[]images;
    private String[] titles;

    public GrideViewAdapter(Context mContext,int[]images,String[] titles) {
        this.mContext=mContext;
        this.images=images;
        this.titles=titles;
    }
    @Override
    public int getCount() {
        // Only images sets the cell count, so titles needs at least as many entries or getView
        // throws ArrayIndexOutOfBoundsException.
        return images.length;

    }
    @Override
    public Object getItem(int position) {

        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        View view;
        // A fresh cell is inflated once and its two child views are cached in a ViewHolder stored
        // as the view's tag. A recycled convertView brings that holder back, which skips the
        // findViewById lookups.
        if(convertView==null){
            vh=new ViewHolder();
            view=View.inflate(mContext, R.layout.item_grid_view, null);
            vh.tv_name=(TextView) view.findViewById(R.id.tv_name);
            vh.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(vh);
        }else{
            vh=(ViewHolder) convertView.getTag();
            view=convertView;
        }

        int integer = images[position];
        // The int is handed to Glide as a resource ID, so images must hold drawable resource
        // identifiers.
        Glide.with(mContext).load(integer).into(vh.iv_img);
        vh.tv_name.setText(titles[position]);
        return view;
    }
    static class ViewHolder{

        ImageView iv_img;
        TextView tv_name;
    }
}
