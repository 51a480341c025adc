/*
 * Shows a list of bus stations fetched through StationDao with an empty search string, and returns
 * the tapped station's name to the caller as the "stationName" extra with RESULT_OK. init creates
 * the shared list, adapter and dialog, loadData fills the list, and initEvent wires the item click
 * that reads from it. loadData uses the dialog, so init must run before it.
 */
package com.galtania.xgbus.station.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.station.adapter.Station_Name_Adapter;
import com.galtania.xgbus.station.dao.StationDao;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部站点
 */
public class AllStationActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    /**
     * This is the same instance the adapter received in init. It is refilled in place and never
     * replaced, which is why notifyDataSetChanged is enough to refresh the view.
     */
    private List<Station_Name_Bean.JsondataBean> list;
    private Station_Name_Adapter adapter;
    private LoadingDialog dialog;

    @Override
    protected void init() {
        titleText.setText("公交站点选择");
        list=new ArrayList<>();
        adapter=new Station_Name_Adapter(this,list);
        listView.setAdapter(adapter);
        dialog=new LoadingDialog(this,"加载中...");
    }

    @Override
    protected void loadData() {
        dialog.show();
        StationDao.getInstance().getStations(this, "", new BaseCallBack() {
            @Override
            public void success(Object o) {
                dialog.cancel();
                Station_Name_Bean station_name_bean= (Station_Name_Bean) o;
                List<Station_Name_Bean.JsondataBean> list1=station_name_bean.getJsondata();
                // Clearing and then calling addAll keeps the list reference the adapter holds.
                list.clear();
                list.addAll(list1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object o) {
                dialog.cancel();
                // The DAO always passes a String message to fail, which is why this cast holds.
                Toast.makeText(AllStationActivity.this, (String) o, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh is turned off, so no gesture reloads the list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 给ListView的条目设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position counts the refreshable list's header row, so it is shifted by one:
                // tapping the first station gives position 1 and reads index 0.
                String station_name=list.get(position-1).getStation_Name();
                Intent intent=new Intent();
                intent.putExtra("stationName",station_name);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back-button click handler from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int setViewId() {
        return R.layout.bus_activity_all_station;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

}
