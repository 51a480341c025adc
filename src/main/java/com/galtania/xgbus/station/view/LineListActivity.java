/*
 * Shows the route options between a start point and a destination passed in the Intent, fetched
 * through StationDao.getProject. init reads the labels, names and coordinates from the extras and
 * builds one adapter for each reply type. loadData then requests the routes and installs whichever
 * adapter matches the reply, or on failure shows the notice view and a toast. The step view
 * becomes visible only when the value computed from the two coordinate pairs falls within a fixed
 * range.
 */
package com.galtania.xgbus.station.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ChangeBean;
import com.galtania.xgbus.bean.NonoBean;
import com.galtania.xgbus.mapUtil.DrivingRouteOverlay;
import com.galtania.xgbus.station.adapter.ChangeLineAdapter;
import com.galtania.xgbus.station.adapter.NonoLineAdapter;
import com.galtania.xgbus.station.dao.StationDao;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 换乘线路
 */
public class LineListActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_start11)
    TextView tvStart11;
    @BindView(R.id.tv_end11)
    TextView tvEnd11;
    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    private List<ChangeBean.JsondataBean> list_change;
    private List<NonoBean.JsondataBean> list_nono;
    private NonoLineAdapter nonoAdapter;
    private ChangeLineAdapter changeAdapter;
    private LoadingDialog dialog;

    String startLon;
    String startLat;
    String start;
    String endLon;
    String endLat;
    String destination;
    private String address;

    @Override
    protected void init() {
        // The labels come from "str" and "end" when "str" is present, and otherwise from "start11"
        // and "destinaeion11".
        String introduce = getIntent().getStringExtra("start11");
        String des_intr = getIntent().getStringExtra("destinaeion11");
        String str=getIntent().getStringExtra("str");
        String end=getIntent().getStringExtra("end");
        if(str!=null){
            tvStart11.setText(str);
            tvEnd11.setText(end);
        }else {
            tvStart11.setText(introduce);
            tvEnd11.setText(des_intr);
        }
        address = getIntent().getStringExtra("address");
        titleText.setText("线路查询");
        dialog = new LoadingDialog(this, "查询中...");
        startLon = getIntent().getStringExtra("lonStart");
        startLat = getIntent().getStringExtra("latStart");
        endLat = getIntent().getStringExtra("latDes");
        endLon = getIntent().getStringExtra("lonDes");
        start = getIntent().getStringExtra("start");
        destination = getIntent().getStringExtra("destination");
        // Each coordinate string is converted with 1.0 as the second argument to convertToDouble.
        // The result must be strictly between 1 and 200 to reveal llStep, so a result of exactly 1
        // or 200 leaves it hidden.
        int completeness = DrivingRouteOverlay.calculateDistance(MyUtils.convertToDouble(startLon, 1.0), MyUtils.convertToDouble(startLat, 1.0), MyUtils.convertToDouble(endLon, 1.0), MyUtils.convertToDouble(endLat, 1.0));
        if (completeness > 1 && completeness < 200) {
            llStep.setVisibility(View.VISIBLE);
        }
        // Both lists and both adapters are built up front, because the reply type is known only
        // when loadData's callback runs.
        list_change = new ArrayList<>();
        list_nono = new ArrayList<>();
        changeAdapter = new ChangeLineAdapter(this, list_change, startLat, startLon, endLat, endLon);
        nonoAdapter = new NonoLineAdapter(this, list_nono, startLat, startLon, endLat, endLon);

    }


    @Override
    protected void loadData() {
        dialog.show();
        // start and destination may be null here; getProject sends null or "null" as an empty
        // name.
        StationDao.getInstance().getProject(this, start, startLat, startLon, destination, endLat, endLon, new BaseCallBack() {
            @Override
            public void success(Object o) {
                dialog.cancel();
                // ll_notify is hidden on every success and shown on every failure.
                ll_notify.setVisibility(View.GONE);
                try{
                    // The cast decides which list is filled. A ChangeBean (return code 1) fills
                    // the change list, while a NonoBean (code 0) makes this cast throw
                    // ClassCastException, and the catch fills the other list instead. Either
                    // branch installs its own adapter with setAdapter.
                    ChangeBean changeBean = (ChangeBean) o;
                    List<ChangeBean.JsondataBean> list = changeBean.getJsondata();
                    list_change.clear();
                    list_change.addAll(list);
                    listView.setAdapter(changeAdapter);
                }catch (Exception e){
                    NonoBean nonoBean = (NonoBean) o;
                    List<NonoBean.JsondataBean> list =nonoBean.getJsondata();
                    list_nono.clear();
                    list_nono.addAll(list);
                    listView.setAdapter(nonoAdapter);
                }

            }

            @Override
            public void fail(Object o) {
                dialog.cancel();
                ll_notify.setVisibility(View.VISIBLE);
                // The DAO always passes a String to fail, which is why this cast holds.
                Toast.makeText(LineListActivity.this, (String) o, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the ll_back click handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setViewId() {
        return R.layout.activity_bus_linelist;
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
