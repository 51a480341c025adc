/*
 * Turns each top-up record map into four row texts: a fixed title, the amount with a plus sign,
 * the transaction time and the balance. money is shared with the ride list.
 */
package com.galtania.xgbus.pay.adapter;

import android.content.Context;

import com.galtania.xgbus.R;
import com.galtania.xgbus.station.adapter.TextRowAdapter;

import java.util.List;
import java.util.Map;

/**
 * 充值记录：PostTxnQuery 返回的 RecordList 每条一行
 */
public class RechargeRecordAdapter extends TextRowAdapter<Map<String, Object>> {

    public RechargeRecordAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list, R.layout.item_card_record,
                R.id.tv_record_title, R.id.tv_record_amount, R.id.tv_record_time, R.id.tv_record_balance);
    }

    @Override
    protected String[] texts(Map<String, Object> map) {
        // A missing key yields "null" in the text, because String.valueOf and string concatenation
        // both print null that way.
        return new String[]{"账户充值", "+" + money(map.get("TxnAmount")) + "元",
                String.valueOf(map.get("TxnDateTime")), "余额：" + money(map.get("Balance")) + "元"};
    }

    /**
     * 金额保留两位小数
     */
    public static String money(Object value) {
        if (value instanceof Number) {
            // Numbers get exactly two decimals, e.g. 12.5 becomes "12.50"; any other value, such
            // as a numeric string, is passed through unchanged.
            return String.format("%.2f", ((Number) value).doubleValue());
        }
        return String.valueOf(value);
    }
}
