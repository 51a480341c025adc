package com.galtania.xgbus.error.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.ErrorClassifyListBean;

import java.util.List;

/**
 * 我提交的某一类纠错：每行显示内容和提交时间
 */
public class ErrorClassifyListAdapter extends BaseAdapter {

    private Context context;
    private List<ErrorClassifyListBean.JsondataBean> list;

    public ErrorClassifyListAdapter(Context context, List<ErrorClassifyListBean.JsondataBean> list) {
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
            convertView = View.inflate(context, R.layout.item_error_list, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        ErrorClassifyListBean.JsondataBean bean = list.get(position);
        holder.tv_content.setText(bean.getContent());
        holder.tv_date.setText(bean.getCreatedate());
        return convertView;
    }

    class MyHolder {
        TextView tv_content;
        TextView tv_date;
    }
}
