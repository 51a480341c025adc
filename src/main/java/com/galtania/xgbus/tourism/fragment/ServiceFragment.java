/*
 * Shows a fixed list of four tourism service rows built locally in init, with no network request.
 */
package com.galtania.xgbus.tourism.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.TuCaoNewBean;
import com.galtania.xgbus.tourism.adapter.ServiceRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游服务：四张服务图（travel_bj_1..4），行号 ROWID 0..3 选图。
 */
public class ServiceFragment extends BaseFragment {
    /**
     * Raising this count adds rows whose ROWID goes past 3.
     */
    private static final int SERVICE_COUNT = 4;

    @Override
    protected int setViewId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void init() {
        RecyclerView rv_list = (RecyclerView) getView().findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setNestedScrollingEnabled(false);
        ServiceRefreshAdapter adapter = new ServiceRefreshAdapter(R.layout.item_service);
        rv_list.setAdapter(adapter);
        List<TuCaoNewBean.JsondataBean> rows = new ArrayList<>();
        for (int i = 0; i < SERVICE_COUNT; i++) {
            TuCaoNewBean.JsondataBean row = new TuCaoNewBean.JsondataBean();
            // Only ROWID is set, running from 0 to SERVICE_COUNT - 1; every other field of the
            // bean keeps its default value.
            row.setROWID(i);
            rows.add(row);
        }
        adapter.setNewData(rows);
    }
}
