/*
 * Shows each string of the given list as one row, reusing old rows where the list view offers
 * them.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;

import java.util.List;

/**
 * 纠错弹窗里的线路列表，每行一个"N路"文字
 */
public class StationErrorAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public StationErrorAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, so later changes to it appear after notifyDataSetChanged.
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent, so the root's layout_ attributes are ignored.
            // The cast below needs that root to be a TextView.
            convertView = View.inflate(context, R.layout.item_textview, null);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
