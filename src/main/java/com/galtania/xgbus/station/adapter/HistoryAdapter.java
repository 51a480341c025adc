/*
 * Shows each saved search as two texts, the start name and the end name, in the row's two
 * TextViews.
 */
package com.galtania.xgbus.station.adapter;

import android.content.Context;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.SearchHistoryBean;

import java.util.List;

/**
 * 历史搜索记录：每行显示 起点 → 终点（输入框里的文字）
 */
public class HistoryAdapter extends TextRowAdapter<SearchHistoryBean> {

    public HistoryAdapter(Context context, List<SearchHistoryBean> list) {
        super(context, list, R.layout.item_search_history, R.id.tv_start, R.id.tv_end);
    }

    @Override
    protected String[] texts(SearchHistoryBean bean) {
        // The order must match the ids passed to super: start first, then end.
        return new String[]{bean.getStartName(), bean.getEndName()};
    }
}
