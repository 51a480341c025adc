/*
 * Reuses the top-up row layout and money formatting for ride records, changing only the title and
 * the sign.
 */
package com.galtania.xgbus.pay.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 乘车记录：PostTxnQuery 返回的 RecordList 每条一行，与充值记录同一行布局
 */
public class RideRecordAdapter extends RechargeRecordAdapter {

    public RideRecordAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    @Override
    protected String[] texts(Map<String, Object> map) {
        // The title embeds LineNO as given; the amount carries a minus sign because a ride is a
        // charge.
        return new String[]{"乘坐" + map.get("LineNO") + "路", "-" + money(map.get("TxnAmount")) + "元",
                String.valueOf(map.get("TxnDateTime")), "余额：" + money(map.get("Balance")) + "元"};
    }
}
