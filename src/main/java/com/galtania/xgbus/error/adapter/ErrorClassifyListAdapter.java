/*
 * Shows each submitted correction as one row of item_error_list, filled with the strings that
 * texts returns for its JsondataBean.
 */
package com.galtania.xgbus.error.adapter;

import android.content.Context;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.ErrorClassifyListBean;
import com.galtania.xgbus.station.adapter.TextRowAdapter;

import java.util.List;

/**
 * 我提交的某一类纠错：每行显示内容和提交时间
 */
public class ErrorClassifyListAdapter extends TextRowAdapter<ErrorClassifyListBean.JsondataBean> {

    public ErrorClassifyListAdapter(Context context, List<ErrorClassifyListBean.JsondataBean> list) {
        super(context, list, R.layout.item_error_list, R.id.tv_content, R.id.tv_date);
    }

    @Override
    protected String[] texts(ErrorClassifyListBean.JsondataBean bean) {
        // Content first and creation date second, the same order as tv_content and tv_date in the
        // constructor.
        return new String[]{bean.getContent(), bean.getCreatedate()};
    }
}
