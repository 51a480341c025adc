package com.galtania.xgbus.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtania.xgbus.R;

import java.util.List;
import java.util.Map;

/**
 * 乘车记录：PostTxnQuery 返回的 RecordList 每条一行
 */
public class RideRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;

    public RideRecordAdapter(Context context, List<Map<String, Object>> list) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_card_record, null);
        }
        Map<String, Object> map = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_record_title)).setText("乘坐" + map.get("LineNO") + "路");
        ((TextView) convertView.findViewById(R.id.tv_record_amount)).setText("-" + RechargeRecordAdapter.money(map.get("TxnAmount")) + "元");
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(String.valueOf(map.get("TxnDateTime")));
        ((TextView) convertView.findViewById(R.id.tv_record_balance)).setText("余额：" + RechargeRecordAdapter.money(map.get("Balance")) + "元");
        return convertView;
    }
}
