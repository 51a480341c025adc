package com.galtania.xgbus.about.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.MyMessageBean;

import java.util.List;

/**
 * 我的消息列表：每行显示反馈的类别、时间和内容。
 */
public class MyMessageAdapter extends BaseAdapter {

    private Context context;
    private List<MyMessageBean.JsondataBean> list;

    public MyMessageAdapter(Context context, List<MyMessageBean.JsondataBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_message, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyMessageBean.JsondataBean bean = list.get(position);
        holder.tv_title.setText("#" + bean.getSecondclass() + "#");
        String createdate = bean.getCreatedate();
        holder.tv_time.setText(createdate == null ? "" : createdate.replace("/", "-"));
        holder.tv_content.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
    }
}
