/*
 * Lets the user pick a station on one bus line and returns its name to the caller. The line number
 * comes from the "lineNo" extra. Stations are fetched through LineDao for the current direction
 * into a list that the adapter shares. Tapping reverse flips the direction and fetches again.
 * Tapping a row ends the activity with RESULT_OK and the station name under "name".
 */
package com.galtania.xgbus.error.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LineStationNoGpsBean;
import com.galtania.xgbus.error.adapter.StationNameAdapter;
import com.galtania.xgbus.line.dao.LineDao;

import java.util.ArrayList;
import java.util.List;

public class SelectStationActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_lineNo)
    TextView tvLineNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Same list instance the adapter was built with; it is changed in place and then
     * notifyDataSetChanged is called, so it must never be replaced.
     */
    private List<LineStationNoGpsBean.JsondataBean> list;
    private StationNameAdapter adapter;
    private String lineNo;
    /**
     * Direction code passed to the station query, toggled between "S" and "X".
     */
    private String orientation = "S";

    @Override
    protected void init() {
        lineNo = getIntent().getStringExtra("lineNo");
        tvLineNo.setText(lineNo + "路");
        list = new ArrayList<>();
        adapter = new StationNameAdapter(list, this);
        listView.setAdapter(adapter);
        titleText.setText("请选择站点");
    }

    @Override
    protected void loadData() {
        getInfo();
    }

    private void getInfo() {
        // Asynchronous fetch; on failure the previous list stays shown and a toast is displayed.
        LineDao.getInstance().getLineStationsOffGps(this, orientation, lineNo, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                List<LineStationNoGpsBean.JsondataBean> nobeanList = ((LineStationNoGpsBean) obj).getJsondata();
                list.clear();
                list.addAll(nobeanList);
                // Header shows first and last station, e.g. stations [A, B, C] give "A      --->
                // C"; an empty result clears it, avoiding get(0) on an empty list.
                tvName.setText(list.isEmpty() ? "" : list.get(0).getStation_Name() + "      --->    " + list.get(list.size() - 1).getStation_Name());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(SelectStationActivity.this, "获取线路数据失败，请稍后再试!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, which matches the adapter's rows.
                LineStationNoGpsBean.JsondataBean bean = list.get(position);

                Intent intent = new Intent();
                intent.putExtra("name", bean.getStation_Name());
                // StationErrorActivity reads this "name" extra in onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_select_station;
    }

    @OnClick({R.id.ll_back, R.id.iv_reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_reverse:
                // Any value other than "S" switches back to "S", so repeated taps alternate S, X,
                // S; each tap reloads the list.
                if ("S".equals(orientation)) {
                    orientation = "X";
                } else {
                    orientation = "S";
                }
                getInfo();
                break;
        }
    }
}
