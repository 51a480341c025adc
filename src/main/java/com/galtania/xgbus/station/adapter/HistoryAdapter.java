package com.galtania.xgbus.station.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.SearchHistoryBean;

import java.util.List;

/**
 * 历史搜索记录：每行显示 起点 → 终点（输入框里的文字）
 */
public class HistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchHistoryBean> list;

    public HistoryAdapter(Context context, List<SearchHistoryBean> list) {
        super();
        this.context = context;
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
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_search_history, null);
            holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        SearchHistoryBean bean = list.get(position);
        holder.tv_start.setText(bean.getStartName());
        holder.tv_end.setText(bean.getEndName());
        return convertView;
    }

    class MyHolder {
        TextView tv_start;
        TextView tv_end;
    }
}
