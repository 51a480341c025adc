/*
 * Fills each message row from a feedback item: its second-level class wrapped in '#' as the title,
 * the creation date with slashes turned to dashes, and the content. SystemMsgActivity reuses date
 * for its rows.
 */
package com.galtania.xgbus.about.adapter;

import android.content.Context;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.station.adapter.TextRowAdapter;

import java.util.List;

/**
 * 我的消息列表：每行显示反馈的类别、时间和内容。
 */
public class MyMessageAdapter extends TextRowAdapter<MyMessageBean.JsondataBean> {

    public MyMessageAdapter(Context context, List<MyMessageBean.JsondataBean> list) {
        super(context, list, R.layout.item_my_message, R.id.tv_title, R.id.tv_time, R.id.tv_content);
    }

    @Override
    protected String[] texts(MyMessageBean.JsondataBean bean) {
        // The three strings follow the order of the view ids handed to super: title, time,
        // content.
        return new String[]{"#" + bean.getSecondclass() + "#", date(bean.getCreatedate()), bean.getContent()};
    }

    /** 日期中的 "/" 显示为 "-" */
    public static String date(String date) {
        return date == null ? "" : date.replace("/", "-");
    }
}
