/*
 * Shows route plans between a start point and a destination passed in the launching intent, either
 * transfer plans or plans without a transfer, in one list. init reads the endpoints and
 * coordinates, picks a walking or no-line icon from the straight-line distance, and builds both
 * adapters over empty lists. loadData then queries the route service. On success it fills the list
 * that matches the returned bean type and attaches that list's adapter; on failure it shows the
 * notice layout. loadData needs init to have run first, since it uses the dialog and the adapters
 * created there.
 */
package com.galtania.xgbus.station.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ChangeBean;
import com.galtania.xgbus.bean.NonoBean;
import com.galtania.xgbus.mapUtil.DrivingRouteOverlay;
import com.galtania.xgbus.station.adapter.NewChangeLineAdapter;
import com.galtania.xgbus.station.adapter.NewNonoLineAdapter;
import com.galtania.xgbus.station.dao.StationDao;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//根据导航页传递过来的线路信息显示出线路规划方案（换乘线路或无换乘线路）

public class NewLineListActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;
    @BindView(R.id.tv_start11)
    TextView tvStart11;
    @BindView(R.id.tv_end11)
    TextView tvEnd11;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;

    /**
     * Filled by loadData only when the response is a ChangeBean; it is cleared and refilled in
     * place, never replaced.
     */
    private List<ChangeBean.JsondataBean> list_change;
    private NewChangeLineAdapter changeAdapter;

    /**
     * Filled by loadData when the response is not a ChangeBean, and attached through nonoAdapter.
     */
    private List<NonoBean.JsondataBean> list_nono;
    private NewNonoLineAdapter nonoAdapter;
    private LoadingDialog dialog;
    private String address;
    /**
     * Coordinates are kept as the raw intent strings; they are parsed only for the distance check
     * and are passed as strings to the adapters and the route query.
     */
    String startLon;
    String startLat;
    String endLat;
    String endLon;
    String start;
    String destination;


    @Override
    protected void init() {
        String start11 = getIntent().getStringExtra("start11");
        String destinaeion11 = getIntent().getStringExtra("destinaeion11");
        //这里判断startstr是否为空  如果不是就是 之前手动定位的 需要从str里面显示
        String startstr = getIntent().getStringExtra("str");
        String enddestr = getIntent().getStringExtra("end");
        if (startstr != null) {
            tvStart11.setText(startstr);
            tvEnd11.setText(enddestr);
        } else {
            tvStart11.setText(start11);
            tvEnd11.setText(destinaeion11);
        }
        address = getIntent().getStringExtra("address");
        titleText.setText("线路查询");
        dialog = new LoadingDialog(NewLineListActivity.this, "查询中...");


        startLon = getIntent().getStringExtra("lonStart");
        startLat = getIntent().getStringExtra("latStart");

        endLat = getIntent().getStringExtra("latDes");
        endLon = getIntent().getStringExtra("lonDes");
        // These names go to the route query, while the labels above may show different text taken
        // from str/end or start11/destinaeion11.
        start = getIntent().getStringExtra("start");
        destination = getIntent().getStringExtra("destination");
        //传入起点和终点的经纬度 计算出他们之间距离 如果小于500米 则显示步行图标
        double distance = DrivingRouteOverlay.calculateDistance(MyUtils.convertToDouble(startLon, 1.0), MyUtils.convertToDouble(startLat, 1.0)
                , MyUtils.convertToDouble(endLon, 1.0), MyUtils.convertToDouble(endLat, 1.0));
        // Strict comparison: a distance of 499.9 shows the walking icon, and exactly 500 shows the
        // no-line icon.
        if (distance < 500) {
            iv_imge.setImageResource(R.drawable.step_icon);
        } else {
            iv_imge.setImageResource(R.drawable.icon_noline);
        }


        list_change = new ArrayList<>();
        list_nono = new ArrayList<>();

        // These locals shadow the start field, so the adapters get the displayed label text, not
        // the names used by the query.
        String start = tvStart11.getText().toString().trim();
        String end = tvEnd11.getText().toString().trim();
        changeAdapter = new NewChangeLineAdapter(this, list_change, startLat, startLon, endLat, endLon, start, end);
        nonoAdapter = new NewNonoLineAdapter(this, list_nono, startLat, startLon, endLat, endLon, start, end);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        dialog.show();
        // The dialog shown here is cancelled in both callbacks, so it stays up until the service
        // answers.
        StationDao.getInstance().getProject(this, start, startLat, startLon, destination, endLat, endLon, new BaseCallBack() {
            @Override
            public void success(Object o) {
                dialog.cancel();
                ll_notify.setVisibility(View.GONE);
                // The catch block selects the non-transfer path. When o is not a ChangeBean the
                // cast throws, and the NonoBean branch runs instead.
                try {
                    ChangeBean changeBean = (ChangeBean) o;
                    List<ChangeBean.JsondataBean> changeBeans = changeBean.getJsondata();
                    // Clearing before addAll makes a repeated load replace the plans rather than
                    // append to them.
                    list_change.clear();
                    list_change.addAll(changeBeans);
                    // The adapter is set on every success, so the list can switch between the two
                    // plan types from one load to the next.
                    listView.setAdapter(changeAdapter);
                } catch (Exception e) {
                    NonoBean nonoBean = (NonoBean) o;
                    List<NonoBean.JsondataBean> nonoBeans = nonoBean.getJsondata();
                    list_nono.clear();
                    list_nono.addAll(nonoBeans);
                    listView.setAdapter(nonoAdapter);
                }
            }

            @Override
            public void fail(Object o) {
                dialog.cancel();
                // The notice stays visible until a later successful load hides it.
                ll_notify.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields against the activity's content view, which is the layout
        // returned by setViewId.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();

    }

    @Override
    protected int setViewId() {
        // The layout must contain every id bound above, because required lookups throw when an id
        // is absent.
        return R.layout.activity_bus_linelist;

    }
}
