/*
 * Shows one bus line's stations in a horizontal list with live bus positions, which refresh every
 * second, and arrival estimates for the selected station. init reads the line from a passed bean,
 * or from line-number and direction extras. loadData then loads the stations, the line info and,
 * for logged-in members, the favourites. Station results fill list_station and list_latlng, and
 * bus results fill list_bus; these lists are shared by reference with LineRvAdapter, which reports
 * the chosen station back through changeStatus. getBuslocation posts itself again on mHander after
 * each success, and paths that restart it clear mHander's pending callbacks. The arrival reminder
 * starts LineService2 with the chosen station and lead, and stops it on cancel or destroy.
 */
package com.galtania.xgbus.line.view;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.bean.Station_Name_New_Bean;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.collection.view.FeedBackActivity;
import com.galtania.xgbus.launch.view.LauncherActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.dao.LineDao;
import com.galtania.xgbus.line.dao.PositionCallback;
import com.galtania.xgbus.line.service.LineService2;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.tucao.view.AddTucaoActivity;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.ToastUtil;
import com.galtania.xgbus.weight.GuideView;
import com.galtania.xgbus.weight.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公交详情
 */

public class NewLineDetailActivity3 extends BaseActivity {

    public static final String TAG = "LineDetailActivity3";
    @BindView(R.id.tv_ootime)
    TextView tv_ootime;
    /**
     * Line number as text; every request uses it, and favourites are matched against it.
     */
    private String lineNo;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;
    /**
     * Direction code sent with every request; the swap button toggles it between "X" and "S".
     */
    private String orientation;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    private LineRvAdapter mAdapter;
    @BindView(R.id.iv_title_add)
    ImageView iv_title_add;
    /**
     * User position as decimal strings; init sets fallback values when the extras are missing, so
     * setBaseInfo can always parse them.
     */
    private String lat;
    private String lon;
    /**
     * Station names in route order, index-aligned with list_latlng; both are passed to the map
     * screen.
     */
    private ArrayList<String> stations;
    private List<LatLng> list_latlng;

    /**
     * True when the line reports live bus positions; it decides between polling and showing the
     * GPS-install notice, and it gates reminders.
     */
    private boolean gpsFlag;
    private LoadingDialog dialog;
    private String line;
    private String price;
    /**
     * start1 and end1 hold "HH:mm-HH:mm" ranges shown in tvFirst and tvEnd; start and end are the
     * single "HH:mm" bounds read by ifNeedShowOOTIme.
     */
    private String start1;
    private String start;
    private String end1;
    private String end;
    private String total;
    private LoadingDialog bus_dialog;
    /**
     * Station index that the refresh button scrolls back to; item taps and changeStatus update it.
     */
    private int loctionPosition;
    private TextView tvStation;
    private Intent intent_remind;
    private String stationLat;
    private String stationLon;
    /**
     * Delay in milliseconds between bus-position polls.
     */
    private final int time = 1000;
    /**
     * These three lists are filled in place with clear/addAll, because the adapter keeps the same
     * list references.
     */
    private List<Station_Name_New_Bean.JsondataBean> list_station = new ArrayList<>();
    private List<On_Station_Bean.JsondataBean> list_bus = new ArrayList<>();
    private List<On_Station_Bean.JsondataBean> list_unArrived = new ArrayList<>();
    /**
     * Label of the chosen reminder lead, shown in the cancel popup and sent to the service as
     * "when".
     */
    private String remindSattion;
    /**
     * Runs the polling loop; removing its callbacks drops any queued refresh.
     */
    private Handler mHander = new Handler();
    private boolean destroyed = false;
    private PopupWindow window;
    /**
     * When true, the next station selection also scrolls the list once; the swap button sets it
     * back to true.
     */
    private boolean flag = true;
    /**
     * Index of the selected station (starts at 0); arrival cards and reminders are computed for
     * it.
     */
    private int temp = 0;
    @BindView(R.id.rb)
    RadioButton rb;
    /**
     * Whether a reminder is active; showRemind and the picker each flip it.
     */
    private boolean remindFlag = false;
    @BindView(R.id.cb_coll)
    CheckBox cb_coll;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ll_bus_time)
    LinearLayout llBusTime;
    @BindView(R.id.iv_error)
    ImageView iv_error;

    /**
     * Server id of this line's favourite record; 0 means none was found, so there is nothing to
     * cancel.
     */
    private int collectId = 0;
    private String stationName;
    private GuideView guideView;
    private GuideView guideView2;
    private GuideView guideView3;
    private LineListBeanNew.JsondataBean bean;



    @Override
    protected int setViewId() {
        return R.layout.activity_bus_linedetail_new;
    }

    @Override
    protected void init() {
        // Clears the launcher's first-login flag when this screen opens.
        LauncherActivity.fristLogin = false;
        iv_title_add.setVisibility(View.VISIBLE);
        iv_title_add.setImageResource(R.drawable.map_icon);
        bean = (LineListBeanNew.JsondataBean) getIntent().getSerializableExtra("bean");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        // Fallback coordinates keep the later Double.parseDouble calls in setBaseInfo from
        // receiving null.
        if (lat == null||lon==null){
            lat="30.9088140000";
            lon="113.9346180000";
        }
        if (bean != null) {

            lineNo = bean.getLine_No() + "";

            line = bean.getStartStation_Name() +

                    " ⇀ " + bean.getEndStation_Name();

            price = bean.getBusprice();

            // substring(0, 5) keeps "HH:mm" from a longer time string, e.g. "06:30:00" gives
            // "06:30"; a string shorter than five characters would throw.
            start = bean.getFirstTime().substring(0, 5);

            end = bean.getLastTime().substring(0, 5);

            total = bean.getStationCount() + "";

            orientation = bean.getLine_direction();

            // After the fallback above, lat and lon are set, so gpsFlag comes from the "flag"
            // extra and defaults to false.
            if (this.lat != null && this.lon != null) {

                gpsFlag = getIntent().getBooleanExtra("flag", false);

            } else {

                gpsFlag = false;
            }

            setBaseInfo();

        } else {

            // Without a bean, only the line number and direction arrive as extras, and getLineInfo
            // fills in the rest from the server.
            lineNo = getIntent().getStringExtra("lineNo");

            orientation = getIntent().getStringExtra("orientation");

            getLineInfo();
        }


        // These lists must exist before getStations clears and fills them.
        stations = new ArrayList<>();

        list_latlng = new ArrayList<>();

        // Two loading dialogs: one for the first station load and one for manual refresh; the
        // bus-position callbacks close whichever is showing.
        dialog = new LoadingDialog(this, "数据加载中");

        bus_dialog = new LoadingDialog(this, "查询中...");

        intent_remind = new Intent(this, LineService2.class);



    }

    @Override
    protected void loadData() {
        // Stations first, then line info, then favourites; the requests run asynchronously, so the
        // line-info reply may come back before or after the station list.
        getStations();

        getLineInfo();

        if (SystemUtil.getSharedString("memberID") != null) {


            getCollectionList();
        }

    }
    private void getLineInfo() {

        // Uses the first entry of the result; it assumes the list is not empty.
        LineDao.getInstance().getBusLineByNum(this, lineNo, orientation, new BaseCallBack() {
            @Override
            public void success(Object obj) {

                LineListBeanNew.JsondataBean bean =

                        ((LineListBeanNew) obj).getJsondata().get(0);

                line = bean.getStartStation_Name() + "⇀" + bean.getEndStation_Name();

                price = bean.getBusprice();

                // Summer range, e.g. "06:30:00" and "21:00:00" give "06:30-21:00"; end1 below is
                // the winter range.
                start1 = bean.getFirstTime().substring(0, 5) + "-" + bean.getLastTime().substring(0, 5);

                start = bean.getFirstTime().substring(0, 5);

                end1 = bean.getFirstTime_winter().substring(0, 5) + "-" + bean.getLastTime_winter().substring(0, 5);

                // The last time used by the out-of-service check is the winter one, while the
                // first time is the summer one.
                end = bean.getLastTime_winter().substring(0, 5);

                total = bean.getStationCount() + "";

                orientation = bean.getLine_direction();

                // The default here is true, unlike the false default in init.
                gpsFlag = getIntent().getBooleanExtra("flag", true);

                // Each successful reply rebuilds the adapter and layout manager through
                // setBaseInfo.
                setBaseInfo();

            }

            @Override
            public void fail(Object obj) {

                Toast.makeText(NewLineDetailActivity3.this, "获取线路基本信息失败", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void getStations() {


        // Stays open until the first bus-position reply, or until the no-GPS branch or a failure
        // below closes it.
        dialog.show();
        stations.clear();
        list_latlng.clear();
        LineDao.getInstance().getLineStationsNew(this, orientation, lineNo, lat, lon, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                Station_Name_New_Bean stationBean = (Station_Name_New_Bean) obj;

                List<Station_Name_New_Bean.JsondataBean> list = stationBean.getJsondata();

                // Builds names and coordinates in parallel, so index i refers to the same station
                // in both lists; a malformed coordinate makes parseDouble throw.
                for (int i = 0; i < list.size(); i++) {

                    stations.add(list.get(i).getStation_Name());

                    double lat = Double.parseDouble(list.get(i).getLatitude());

                    double lon = Double.parseDouble(list.get(i).getLongitude());

                    LatLng latLng = new LatLng(lat, lon);

                    list_latlng.add(latLng);

                }
                list_station.clear();

                list_station.addAll(list);

                // mAdapter is null until setBaseInfo has run, which can happen when the station
                // reply arrives before line info.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                // With GPS, queued polls are dropped before a new polling chain starts; without
                // it, only the notice is shown and no polling begins.
                if (gpsFlag) {
                    mHander.removeCallbacksAndMessages(null);
                    getBuslocation();
                } else {
                    tvNotify.setVisibility(View.VISIBLE);
                    tvNotify.setText("公交GPS安装中");
                    dialog.cancel();
                }

            }

            @Override
            public void fail(Object obj) {
                dialog.cancel();
                Toast.makeText(NewLineDetailActivity3.this, (String) obj, Toast.LENGTH_LONG).show();
            }
        });

    }


    private void setBaseInfo() {

        titleText.setText(lineNo + "路公交详情");

        tvOrientation.setText(line);

        tvPrice.setText("票价:" + price + "元");

        // On the bean path these stay null until getLineInfo succeeds, so both fields show empty
        // until then.
        tvFirst.setText(start1);

        tvEnd.setText(end1);

        tvCount.setText("(共" + total + "站)");

        // The user's position goes to the adapter alongside the shared station and bus lists.
        LatLng currentLatlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));


        // The adapter reports a station index; changeStatus runs only for a new index, or before
        // any station has been chosen, so repeated reports of the same station do not restart
        // polling.
        mAdapter = new LineRvAdapter(this, list_station, list_bus, gpsFlag, currentLatlng, new PositionCallback() {
            @Override
            public void getPosition(int position) {
                if (position != temp || stationName == null){
                    changeStatus(position);
                }

            }
        });

        linearLayoutManager = new LinearLayoutManager(this);


        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new LineRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                // Offset of half the screen minus 40 px puts the tapped station near the middle,
                // e.g. a 1080 px screen gives 500.
                int width = MyUtils.getScreenWidth(NewLineDetailActivity3.this) / 2 - 40;

                loctionPosition = pos;

                if (linearLayoutManager != null && linearLayoutManager instanceof LinearLayoutManager) {

                    linearLayoutManager.scrollToPositionWithOffset(pos, width);
                }

            }

            @Override
            public void onLongClick(int pos) {

            }
        });

    }
    private void changeStatus(final int position) {

            // Records the selection for arrival cards, reminders and refresh scrolling, then
            // copies the station's name and coordinates for the transfer and reminder actions.
            temp = position;

            loctionPosition = position;

            Station_Name_New_Bean.JsondataBean bean = list_station.get(position);

            stationName = bean.getStation_Name();

            stationLat = bean.getLatitude() + "";

            stationLon = bean.getLongitude() + "";

        // Only the first selection after load or swap scrolls, one second later, so the station
        // sits third from the left; e.g. position 7 scrolls to 5, and positions 0 to 2 all clamp
        // to 0.
        if (flag) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    int targetPos = position > 2 ? position : 2;

                    MoveToPosition(linearLayoutManager, targetPos - 2);
                }
            }, 1000);

            flag = false;
        }

        // The request is asynchronous, so its reply posts the next poll after the removal below;
        // only polls queued earlier are dropped.
        getBuslocation();

        mHander.removeCallbacksAndMessages(null);

    }

    /**
     * Puts item n at the left edge, then sets stack-from-end on the manager.
     */
    public void MoveToPosition(LinearLayoutManager manager, int n) {

        manager.scrollToPositionWithOffset(n, 0);

        manager.setStackFromEnd(true);
    }

    private void getBuslocation() {


        LineDao.getInstance().getBuslocationNew(this, lineNo, orientation, new BaseCallBack() {
            @Override
            public void success(Object objectResult) {
                // Once the activity is destroyed, the reply neither touches views nor schedules
                // another poll.
                if (destroyed) {
                    return;
                }

                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                if (bus_dialog.isShowing()) {
                    bus_dialog.cancel();
                }

                On_Station_Bean bean = (On_Station_Bean) objectResult;

                List<On_Station_Bean.JsondataBean> list = bean.getJsondata();

                // Replaced in place so the adapter sees the new positions.
                list_bus.clear();

                list_bus.addAll(list);

                mAdapter.notifyDataSetChanged();

                // Recomputes the arrival cards for the selected station on every reply.
                setArrviedStationTime(temp);

                // Scheduling the next call here makes the one-second loop; a failed reply
                // schedules nothing, so polling stops until something calls getBuslocation again.
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBuslocation();
                    }
                }, time);

            }

            @Override
            public void fail(Object obj) {

                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                if (bus_dialog.isShowing()) {
                    bus_dialog.cancel();

                }

            }
        });

        // Runs once per request, not per reply, and compares the current time with the service
        // hours.
        ifNeedShowOOTIme();
    }

    private void ifNeedShowOOTIme() {

        Calendar instance = Calendar.getInstance();

        int hour = instance.get(Calendar.HOUR_OF_DAY);

        int minute = instance.get(Calendar.MINUTE);

        // Parses "HH:mm": characters 0-1 give the hour and 3-4 the minutes.
        int startHour = Integer.parseInt(start.substring(0, 2));
        int startMinute = Integer.parseInt(start.substring(3, 5));
        int endHour = Integer.parseInt(end.substring(0, 2));
        int endMinute = Integer.parseInt(end.substring(3, 5));

        // Example with start 06:30 and end 21:00: at 06:10 and 21:05 the notice shows; at 12:00 it
        // is hidden; at 22:00 the hour is outside the range, so it shows; at exactly 06:30 it is
        // hidden.
        if (startHour <= hour && endHour >= hour) {

            if (startHour == hour && minute < startMinute) {

                // 显示停运
                tv_ootime.setVisibility(View.VISIBLE);

            } else if (endHour == hour && minute > endMinute) {

                //显示停运
                tv_ootime.setVisibility(View.VISIBLE);

            } else {
                //隐藏停运
                tv_ootime.setVisibility(View.INVISIBLE);

            }

        } else {
            //显示停运
            tv_ootime.setVisibility(View.VISIBLE);

        }



    }

    /**
     * position is a station index compared with each bus's station_no; a bus with a lower number
     * has not reached it yet, and a bus at the same number counts only while its on_station value
     * is 0.
     */
    private void setArrviedStationTime(int position) {
        list_unArrived.clear();



        for (int i = 0; i < list_bus.size(); i++) {
            On_Station_Bean.JsondataBean busBean = list_bus.get(i);
            if (busBean.getStation_no() < position) {

                //  此公交仍未到达 position.
                list_unArrived.add( busBean);

            } else if(busBean.getStation_no() == position){
                if (busBean.getOn_station() == 0){
                    list_unArrived.add( busBean);
                }

            }

        }



        // With no approaching bus, the old cards are removed and the no-bus notice is shown
        // instead.
        if (list_unArrived.size() <= 0) {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText("  暂无发班车辆");
            llBusTime.removeAllViews();
            return;
        } else {
            tvNotify.setVisibility(View.GONE);

            // While a reminder is on, each refresh sends the service the station coordinates
            // again, and posts a copy of the approaching buses, so the later sort does not change
            // what subscribers receive.
            if (remindFlag && position < this.list_latlng.size()){

                LatLng latLng = this.list_latlng.get(position);

                String slat= latLng.latitude+"";

                String slon= latLng.longitude+"";

                intent_remind.putExtra("lat", slat );

                intent_remind.putExtra("lon",slon );

                intent_remind.putExtra("position", position);

                intent_remind.putExtra("lineNo", lineNo);

                intent_remind.putExtra("orientation", orientation);

                intent_remind.putExtra("when", remindSattion);

                startService(intent_remind);

                LogUtil.e("要发送的消息："+list_unArrived.toString());
                EventBus.getDefault().post(new ArrayList<>(list_unArrived));

            }

        }
        // Sorts by descending station number, so the closest bus comes first; e.g. buses at 3, 7
        // and 5 for station 8 become 7, 5, 3.
        Collections.sort(list_unArrived, new Comparator<On_Station_Bean.JsondataBean>() {
            @Override
            public int compare(On_Station_Bean.JsondataBean o1, On_Station_Bean.JsondataBean o2) {
                return o2.getStation_no() - o1.getStation_no();
            }
        });
        // Shows at most three cards and removes the cards from the previous refresh before adding
        // new ones.
        int count = list_unArrived.size()<=3 ? list_unArrived.size():3;
        // 移除上一次刷新留下的车辆信息
        llBusTime.removeAllViews();
        for (int i = 0; i < count; i++) {
            View v = null;
            // A single card uses the layout that also shows the station name; several cards use
            // the compact layout.
            if (count ==1){
                 v = View.inflate(this, R.layout.item_station2, null);
            }else{
                 v = View.inflate(this, R.layout.item_station, null);

            }
            // Each card gets an equal share of the screen width, e.g. 1080 px over three cards
            // gives 360 px each.
            int len = getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len / count, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
            TextView tvDistance = (TextView) v.findViewById(R.id.tv_distance);
            TextView tvBusTag = (TextView) v.findViewById(R.id.tv_bus_tag);
            On_Station_Bean.JsondataBean bean = list_unArrived.get(i);

            String bus_index = bean.getBus_index();

            // The distance is straight-line metres from the selected station to the bus, computed
            // with AMapUtils.
            Station_Name_New_Bean.JsondataBean stationBean = list_station.get(position);
            LatLng startLatLng = new LatLng(Double.parseDouble(stationBean.getLatitude()), Double.parseDouble(stationBean.getLongitude()));
            LatLng endLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            int distance = (int) AMapUtils.calculateLineDistance(startLatLng, endLatLng);

            TextView tvName = null;

            if (count==1){
                  tvName = (TextView) v.findViewById(R.id.tv_name);

                tvName.setText(list_station.get(position).getStation_Name());
            }
            // A bus at the selected station shows "arrived" in red, and a single card hides its
            // distance.
            if (position == bean.getStation_no()) {
                tvTime.setText("已到站");
                tvTime.setTextColor(Color.parseColor("#FF0000"));
                if (count==1){
                    tvDistance.setVisibility(View.GONE);

                }
            } else {

                // distan is the number of stations still to go; one station away with on_station 1
                // reads "arriving soon".
                int distan = position - bean.getStation_no();

                //进站了,显示即将到站
                if (distan == 1 && bean.getOn_station() == 1) {

                    tvTime.setText("即将到站");

                    tvDistance.setText("距离" + parseDistance(distance));
                } else {
                    // Estimates three minutes per station, e.g. 4 stations and 1234 m give
                    // "大约12分钟" and "距离4站/1.23公里".
                    tvTime.setText("大约" + distan * 3 + "分钟");

                    tvDistance.setText("距离" + distan + "站" + "/" + parseDistance(distance));
                }

            }

            tvBusTag.setText(bus_index);

            llBusTime.addView(v, i, params);

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_tucao, R.id.iv_huancheng, R.id.cb_coll_btn, R.id.iv_title_add, R.id.iv_refresh, R.id.iv_remind, R.id.iv_change, R.id.ll_back, R.id.iv_error,R.id.tv_pay,R.id.bt_scane})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
            case R.id.bt_scane:
                // Paying requires a member id; a stored account number opens the ride code, and
                // otherwise the usage instructions open.
                String AccountNO = SystemUtil.getSharedString("AccountNO");

                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (AccountNO != null && AccountNO.length() > 0) {
                    startActivity(new Intent(this, RideCodeActivity.class));
                } else {
                    startActivity(new Intent(this, UsedKnowActivity.class));
                }


                break;
            case R.id.tv_tucao:
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, AddTucaoActivity.class));

                break;
            case R.id.iv_huancheng:
               // Transfer needs a selected station name; before any selection, a toast is shown
               // instead.
               if (stationName!=null){

                   Intent intent = new Intent(this, ChangeLineActivity.class);
                   intent.putExtra("name",stationName);
                   intent.putExtra("lat",lat);
                   intent.putExtra("lon",lon);
                   startActivity(intent);

               }else {
                   Toast.makeText(this, "暂无换乘信息", Toast.LENGTH_LONG).show();
               }

                break;

            case R.id.cb_coll_btn:

                // The button flips rb first; the login check and each server reply then set the
                // final state.
                rb.setChecked(!rb.isChecked());

                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    rb.setChecked(false);
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                // After adding a favourite, the list is reloaded so collectId learns the new
                // record's id for a later cancel.
                if (rb.isChecked()) {

                    CollectionDao.getInstance().addCollectionNew(this, "line", lineNo, orientation, null, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {

                            ToastUtil.showToast(NewLineDetailActivity3.this, "收藏成功");

                            getCollectionList();

                            rb.setChecked(true);

                        }

                        @Override
                        public void fail(Object obj) {
                            rb.setChecked(false);
                            Toast.makeText(NewLineDetailActivity3.this, (String) obj, Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (collectId == 0) {
                    rb.setChecked(true);
                } else {

                    CollectionDao.getInstance().cancelCollect(this, collectId, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {
                            ToastUtil.showToast(NewLineDetailActivity3.this, "取消收藏");
                            rb.setChecked(false);
                        }

                        @Override
                        public void fail(Object obj) {

                            rb.setChecked(true);
                            Toast.makeText(NewLineDetailActivity3.this, (String) obj, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;

            case R.id.iv_error:

                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("lineNo",lineNo);
                intent.putExtra("name",stationName);
                startActivity(intent);

                break;
            case R.id.ll_back:

                finish();

                break;
            // Toggles direction; any value other than "X" becomes "X". Stations and line info are
            // then reloaded for the new direction.
            case R.id.iv_change:
                //调换
                if ("X".equals(orientation)) {

                    orientation = "S";
                } else {

                    orientation = "X";
                }
                getStations();
                stations.clear();

                for (int i = 0; i < stations.size(); i++) {

                    String station = stations.get(i);

                    stations.add(station);
                }


                // Swaps the two ends of the title text at once by splitting on the arrow; the
                // getLineInfo reply later overwrites it.
                String[] before = tvOrientation.getText().toString().split("⇀");

                // Lets the next station selection scroll the list again.
                flag = true;
                getLineInfo();

                mHander.removeCallbacksAndMessages(null);

                if (before.length > 1) {
                    tvOrientation.setText(before[1] + "⇀" + before[0]);
                }

                break;

            case R.id.iv_remind:
                // Reminders depend on live positions, so lines without GPS refuse them.
                if (!gpsFlag) {

                    ToastUtil.showToast(NewLineDetailActivity3.this, "该线路暂无gsp信息，无法设置致意到站提醒");

                    return;
                }
                // Tapping the icon opens the cancel popup while a reminder is on, and the lead
                // picker otherwise.
                if (remindFlag) {
                    showRemind();

                } else {
                    selectRemind();

                }
                break;
            case R.id.iv_refresh:
                // Manual refresh restarts polling with its own dialog, then scrolls back to the
                // last station used.
                bus_dialog.show();
                mHander.removeCallbacksAndMessages(null);
                getBuslocation();

                // Centres the station, e.g. a 1080 px screen and a 22 dp (66 px at 3x) offset give
                // 474.
                int width = MyUtils.getScreenWidth(this) / 2 - MyUtils.dip2px(22, this);
                if (linearLayoutManager != null && linearLayoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager.scrollToPositionWithOffset(loctionPosition, width);
                    Log.e(TAG, "onViewClicked: " + loctionPosition);
                }

                break;
            case R.id.iv_title_add:
                Intent intnet_map = new Intent(this, LineMapActivity2.class);

                intnet_map.putStringArrayListExtra("station", stations);

                // list_latlng is always the ArrayList created in init, so the cast holds.
                intnet_map.putParcelableArrayListExtra("Latlng", (ArrayList<? extends Parcelable>) list_latlng);

                intnet_map.putExtra("lineNo", lineNo);

                intnet_map.putExtra("Linedirection", orientation);

                intnet_map.putExtra("flag", gpsFlag);

                startActivity(intnet_map);

                break;
            default:
                break;
        }
    }

    private void showRemind() {

        // A new popup is built on each call; the field keeps the latest one for
        // dispatchTouchEvent.
        window = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.remind_notify,null);

        TextView tvStationName = (TextView)view.findViewById(R.id.tv_stationName);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        window.setContentView(view);

        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) measures without limits, so the popup's natural size is known before it is
        // placed.
        view.measure(0,0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        window.setBackgroundDrawable(null);

        int [] location=new int[2];

        iv_remind.getLocationOnScreen(location);

        // Centres the popup on the icon and overlaps its top by 15 px, e.g. icon x 900, icon width
        // 60, popup width 200 gives x 830.
        window.showAtLocation(iv_remind, Gravity.TOP,location[0]+iv_remind.getWidth()/2-width/2,location[1]-height+15);

        tvStationName.setText(remindSattion);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling restores the icon, stops the service and flips remindFlag back off.
                iv_remind.setImageResource(R.drawable.remind_icon);

                ToastUtil.showToast(NewLineDetailActivity3.this, "关闭到站提醒");

                stopService(intent_remind);

                remindFlag = !remindFlag;

                window.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch-down anywhere dismisses a showing popup; the event is still passed on as
        // usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();


            if (window != null && !window.equals(v)) {

                if (window!=null&&window.isShowing()){
                    window.dismiss();
                }

            }

        }

        return super.dispatchTouchEvent(ev);
    }

    private void selectRemind() {

        // Guards against a selected index beyond the loaded stations, e.g. before the station list
        // arrives.
        if (temp <= list_station.size()-1) {

            String stationName = list_station.get(temp).getStation_Name();

            final List<String> station = new ArrayList<String>();

            station.add("站点:" + stationName);

            final List<String> remindSattion = new ArrayList<String>();

            // Offers "arriving" plus one option per station ahead, up to five: temp 3 gives four
            // options, and temp 7 gives six.
            if (temp == 0) {
                remindSattion.add("即将到站");
            } else if (temp == 1) {
                remindSattion.add("即将到站");
                remindSattion.add("提前1站");
            } else if (temp == 2) {
                remindSattion.add("即将到站");
                remindSattion.add("提前1站");
                remindSattion.add("提前2站");
            } else if (temp == 3) {
                remindSattion.add("即将到站");
                remindSattion.add("提前1站");
                remindSattion.add("提前2站");
                remindSattion.add("提前3站");
            } else if (temp == 4) {
                remindSattion.add("即将到站");
                remindSattion.add("提前1站");
                remindSattion.add("提前2站");
                remindSattion.add("提前3站");
                remindSattion.add("提前4站");
            } else {
                remindSattion.add("即将到站");
                remindSattion.add("提前1站");
                remindSattion.add("提前2站");
                remindSattion.add("提前3站");
                remindSattion.add("提前4站");
                remindSattion.add("提前5站");
            }

            // Two-level picker: the first column holds the single station, so option2 indexes the
            // lead list at position 0.
            final List<List<String>> options2Items = new ArrayList<>();
            options2Items.add(remindSattion);

            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // Clears this app's earlier notifications before the new reminder starts.
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancelAll();
                    }

                    NewLineDetailActivity3.this.remindSattion = options2Items.get(0).get(option2);

                    iv_remind.setImageResource(R.drawable.remind_select_icon);

                    ToastUtil.showToast(NewLineDetailActivity3.this, "开启到站提醒");


                    intent_remind.putExtra("lineNo", lineNo);

                    intent_remind.putExtra("orientation", orientation);

                    intent_remind.putExtra("lat", stationLat);

                    intent_remind.putExtra("lon", stationLon);

                    intent_remind.putExtra("when", NewLineDetailActivity3.this.remindSattion);

                    // The service gets the selected index together with the coordinates stored by
                    // changeStatus.
                    intent_remind.putExtra("position", temp);

                    startService(intent_remind);

                    // Polling is restarted so the next reply, now with remindFlag set, starts
                    // sending reminder updates.
                    mHander.removeCallbacksAndMessages(null);

                    getBuslocation();

                    remindFlag = !remindFlag;

                }
            }).build();

            pvOptions.setPicker(station, options2Items);

            pvOptions.show();
        } else {
            
            Toast.makeText(NewLineDetailActivity3.this,"数据异常，请稍后再试",Toast.LENGTH_LONG).show();

        }


    }

    private void getCollectionList() {

        // Matches favourites on line number alone, so an entry for either direction sets
        // collectId; with several matches the last one wins.
        CollectionDao.getInstance().getCollectionList(this, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                CollectionBean collectionBean = (CollectionBean) obj;

                List<CollectionBean.JsondataBean> list = collectionBean.getJsondata();
                if (list.size() > 0) {

                    for (int i = 0; i < list.size(); i++) {

                        CollectionBean.JsondataBean collectionInfo = list.get(i);

                        String line_no = collectionInfo.getLine_no();

                        if (lineNo.equals(line_no)) {

                            collectId = collectionInfo.getId();

                            rb.setChecked(true);
                        }

                    }
                }

            }

            // A failed load leaves collectId and the check state as they were.
            @Override
            public void fail(Object obj) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Set before clearing the handler, so replies still in flight return early instead of
        // posting new polls.
        destroyed = true;
        mHander.removeCallbacksAndMessages(null);
        // The reminder service is stopped only when one was started.
        if (remindFlag) {
            stopService(intent_remind);
        }

        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }
    /**
     * Up to 1000 m shows metres; above that shows kilometres with up to two decimals, e.g. 1234
     * gives "1.23公里", 1000 gives "1000米" and 850 gives "850米". On an exception it falls back to
     * metres.
     */
    public String parseDistance(int distance) {

        String distanceToShow = "";

        try {

            DecimalFormat df = new DecimalFormat("0.##");

            double distanceInM = distance;

            double distanceInKM = 0.0;

            if (distanceInM > 1000 ) {

                distanceInKM = distanceInM * 1.0 / 1000;

                distanceToShow = df.format(distanceInKM) + "公里";

            } else {

                distanceToShow = distance + "米";
            }


        } catch (Exception e) {

            distanceToShow = distance + "米";
        }


        return distanceToShow;
    }

    /**
     * Builds a two-step overlay: the first highlights the map icon, and tapping it hides that step
     * and shows the second, on the error icon.
     */
    private void setGuideView(){
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide_3);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);

        ImageView iv_guide_error = new ImageView(this);
        iv_guide_error.setImageResource(R.drawable.guide_4);
        RelativeLayout.LayoutParams layoutParams_error = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_guide_error.setLayoutParams(layoutParams_error);

        final TextView textView = new TextView(this);
        textView.setText("欢迎使用");
        textView.setTextColor(getResources().getColor(R.color.white_bg));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);

        final TextView textView2 = new TextView(this);
        textView2.setText("欢迎使用2");
        textView2.setTextColor(getResources().getColor(R.color.white_bg));
        textView2.setTextSize(16);
        textView2.setGravity(Gravity.CENTER);

        guideView= GuideView.Builder
                .newInstance(NewLineDetailActivity3.this)
                .setTargetView(iv_title_add)
                .setCustomGuideView(imageView)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)   // 设置圆形显示区域，
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        guideView2.show();

                    }
                })
                .build();

        // The second step draws a circle of radius 80 around the error icon, with its image placed
        // above.
        guideView2= GuideView.Builder
                .newInstance(NewLineDetailActivity3.this)
                .setTargetView(iv_error)
                .setCustomGuideView(iv_guide_error)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.CIRCULAR)   // 设置圆形显示区域，
                .setRadius(80)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                    }
                })
                .build();
        guideView.show();
    }
}
