package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows are one layout of TextViews: the TextViews with the given ids show, in that
 * order, the texts of the row's item.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    private int layout;
    private int[] ids;

    public TextRowAdapter(Context context, List<T> list, int layout, int... ids) {
        super();
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.ids = ids;
    }

    /** the texts of one item, one for each id */
    protected abstract String[] texts(T item);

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
        TextView[] holder;
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
            holder = new TextView[ids.length];
            for (int i = 0; i < ids.length; i++) {
                holder[i] = (TextView) convertView.findViewById(ids[i]);
            }
            convertView.setTag(holder);
        } else {
            holder = (TextView[]) convertView.getTag();
        }
        String[] texts = texts(list.get(position));
        for (int i = 0; i < ids.length; i++) {
            holder[i].setText(texts[i]);
        }
        return convertView;
    }
}
