/*
 * Lets the user pick a station and returns it to the caller as an activity result. The user can
 * type a name for a live fuzzy search, open a station list or a map screen, or send back the
 * current location passed in. Each text change sends a query, and a reply whose query text no
 * longer matches the field is dropped, so only the latest input fills the list. Results from the
 * list or map screens are forwarded unchanged as this activity's own result.
 */
package com.galtania.xgbus.station.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.station.adapter.Station_Name_Adapter;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchStationActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView_station;

    @BindView(R.id.et_line)
    EditText etLine;
    /**
     * Shared with the adapter and always updated in place, each time followed by
     * notifyDataSetChanged so the view redraws.
     */
    private List<Station_Name_Bean.JsondataBean> list_station = new ArrayList<>();
    private Station_Name_Adapter adapter;
    private String lat;
    private String lon;
    private String value;


    @Override
    protected void init() {

        // These are the strings from the launching intent, returned as they are by the location
        // shortcut; they are null if the caller did not send them.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        adapter = new Station_Name_Adapter(this, list_station);
        listView_station.setAdapter(adapter);


        value = getIntent().getStringExtra("value");


    }

    @Override
    protected void initEvent() {
        //根据文字改变监听 去进行模糊查询
        etLine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing text empties the list without any network call, and every non-empty
                // change starts a new query.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    getStationInfo(charSequence.toString());
                } else {
                    list_station.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //将站点的名字放入返回的intent 中
                Station_Name_Bean.JsondataBean bean = list_station.get(i);
                // The placeholder row that getStationInfo adds when the server finds no match is
                // no station.
                if (bean.getStation_Name().equals("暂无该站点信息")) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("stationName", bean.getStation_Name());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }


    @SuppressLint("HandlerLeak")
    private void getStationInfo(final String s) {

        HashMap<String, String> map = new HashMap<>();
        // The request carries a fixed callback name and the typed text, and MyUtils.getMap
        // transforms the map before it is sent.
        map.put("callback", "getBusstrstation");
        map.put("BournStrstation", s);
        NetUtil.DoVolley(this, "https://bus-api.example:456/API/bus/stationGPS.aspx", MyUtils.getMap(map), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only replies with what 1 are handled. The text check drops stale replies: if the
                // user types A and then AB, the reply for A arrives with s equal to A while the
                // field holds AB, so it is ignored.
                if (msg.what == 1 && s.equals(etLine.getText().toString())) {
                    String string = msg.getData().getString("value");
                    // The payload is decoded before Gson parses it into the station bean.
                    string = MyUtils.decode(string);
                    Gson gson = new Gson();
                    Station_Name_Bean station_name_bean = gson.fromJson(string, Station_Name_Bean.class);
                    int returncode = station_name_bean.getReturncode();
                    // A return code of 0 replaces the list with the matches. Any other code
                    // replaces it with the single placeholder row, which the item click ignores.
                    if (returncode == 0) {
                        List<Station_Name_Bean.JsondataBean> jsondata = station_name_bean.getJsondata();
                        list_station.clear();
                        list_station.addAll(jsondata);
                        adapter.notifyDataSetChanged();
                    }else {
                        list_station.clear();
                        Station_Name_Bean.JsondataBean nodata = new Station_Name_Bean.JsondataBean();
                        nodata.setStation_Name("暂无该站点信息");
                        list_station.add(nodata);
                        adapter.notifyDataSetChanged();
                    }


                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setViewId() {
        return R.layout.bus_activity_search;
    }


    /**
     * One handler serves four ids; only the cancel and location cases finish right away.
     */
    @OnClick({R.id.btn_cancel, R.id.tv_station, R.id.tv_map, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_station:
                // Request codes 0 and 1 are not checked in onActivityResult, so the list and map
                // screens are handled the same way.
                startActivityForResult(new Intent(SearchStationActivity.this, AllStationActivity.class), 0);

                break;
            case R.id.tv_map:
                startActivityForResult(new Intent(SearchStationActivity.this, MapSearchActivity.class), 1);
                break;
            case R.id.tv_location:
                //将当前定位的坐标回传
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result from either screen is passed on with its data unchanged. A cancelled
        // screen leaves this one open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);

            finish();
        }

    }
}
