/*
 * Shows one bus line's detail screen: the line header, a horizontal strip of its stops, and
 * arrival estimates for up to three buses heading to the selected stop. init reads the launching
 * intent, which carries either a full line bean or just a line number and direction. loadData then
 * requests the stop list, the line's base info and, when a member id is stored, the favourites
 * list. After the stops arrive with GPS enabled, getBuslocation polls vehicle positions, and each
 * good response refills list_bus and rebuilds the arrival cards through setArrviedStationTime for
 * the stop index held in temp. pollGen tags every request so that late answers from an older poll
 * are dropped, and mHander holds the pending re-poll that stop selection, refresh and onDestroy
 * clear.
 */
package com.galtania.xgbus.line.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.bean.Line_Station_Bean;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.error.view.ErrorClassifyActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.adapter.LineDetailAdapter2;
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
import com.galtania.xgbus.weight.HorizontalListView;
import com.galtania.xgbus.weight.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*+++++++++++++++++++++线路详情界面+++++++++++++++++++++*/
public class LineDetailActivity3 extends BaseActivity {

    public static final String TAG = "LineDetailActivity3";
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    HorizontalListView listView;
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
    @BindView(R.id.cb_coll)
    CheckBox cb_coll;
    @BindView(R.id.ll_bus_time)
    LinearLayout llBusTime;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.tv_ootime)
    TextView tv_ootime;

    /**
     * lat and lon are kept as text but parsed with Double.parseDouble in setBaseInfo, so any value
     * stored here must be numeric.
     */
    private String lineNo, orientation, lat, lon;  //接收上一个界面传递过来的数据
    private TextView       tvStation;
    private PopupWindow    window;
    private String         line;
    private String         price;
    /**
     * The delay is posted only after a successful response, so the real gap between polls is this
     * value plus the request time.
     */
    private final int time = 1000; // 刷新间隔(毫秒)
    /**
     * list_station and list_bus are handed to the adapter by reference, so they are always cleared
     * and refilled in place rather than reassigned, letting notifyDataSetChanged see the new
     * contents.
     */
    private List<Line_Station_Bean.JsondataBean> list_station = new ArrayList<>();
    private List<On_Station_Bean.JsondataBean> list_bus = new ArrayList<>();
    /**
     * Rebuilt from list_bus on every poll. While a reminder is on, this same list object is posted
     * on EventBus, and the next poll clears and refills it.
     */
    private List<On_Station_Bean.JsondataBean> list_unArrived = new ArrayList<>();    //开往下一站的到站车的集合
    /**
     * Null when the caller passed only "lineNo" and "orientation" extras; init branches on this.
     */
    private LineListBean.JsondataBean                   bean;
    private String                                      stationName;
    private LineDetailAdapter2                          adapter;
    private ArrayList<String>                           stations;
    private List<LatLng>                                list_latlng;
    /**
     * start and end hold "HH:mm" text read by ifNeedShowOOTIme. start1 and end1 are the summer and
     * winter service ranges shown in tvFirst and tvEnd, and they are set only in getLineInfo.
     */
    private String                                      start, end, start1, end1, total;
    /**
     * When false, getStations skips bus polling and shows a GPS notice, and the reminder button
     * refuses to open.
     */
    private boolean gpsFlag;
    private Handler mHander = new Handler();
    /**
     * Also bumped in onDestroy, so a callback holding any older number returns before touching
     * views.
     */
    private int pollGen = 0;    // number of the latest bus position request
    private LoadingDialog dialog, bus_dialog;
    /**
     * True until the first stop selection scrolls the strip. A direction switch sets it back so
     * the next selection scrolls again.
     */
    private boolean       flag = true;
    /**
     * Index into list_station of the selected stop, starting at 0. The arrival cards, the reminder
     * picker and the reminder coordinates all read it.
     */
    private int           temp = 0;   //记住当前所在的位置
    /**
     * Holds the label picked in selectRemind, sent to LineService2 as "when" and shown in the
     * showRemind popup.
     */
    private String remindSattion; //选择的到站提醒站点
    private Intent intent_remind; //开启到站提醒服务的意图
    /**
     * True from the picker confirming until the popup's cancel; while true, every poll re-sends
     * the reminder data to the service.
     */
    private boolean remindFlag = false;
    /**
     * Server id of this line's favourite record. It stays 0 until getCollectionList finds a match,
     * and a favourite can only be cancelled once it is nonzero.
     */
    private int collectId = 0;

    @Override
    protected int setViewId() {
        return R.layout.activity_bus_linedetail;
    }

    @Override
    protected void init() {
        // A bean carries all header fields directly. Without one, only the line number and
        // direction come from the intent and the header is filled later by getLineInfo.
        bean = (LineListBean.JsondataBean) getIntent().getSerializableExtra("bean");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        if (lat == null || lon == null) {   //为null情况，直接去默认地址所在地的该路的信息，按理不应该为null
            lat = "30.9088140000";
            lon = "113.9346180000";
        }
        if (bean != null) {     //bean为空，说明用的lineno，否则用bean
            lineNo = bean.getLine_No() + "";
            line = bean.getStartStation_Name() + " -> " + bean.getEndStation_Name();
            price = bean.getBusprice();
            // substring(0, 5) keeps the "HH:mm" part of a longer time, e.g. "06:30:00" becomes
            // "06:30"; the value must be at least five characters long.
            start = bean.getFirstTime().substring(0, 5);
            end = bean.getLastTime().substring(0, 5);
            total = bean.getStationCount() + "";
            orientation = bean.getLine_direction();
            // Given the fallback above, lat and lon are non-null here, so gpsFlag is read from the
            // "flag" extra, which defaults to false.
            if (lat != null && lon != null) {
                gpsFlag = getIntent().getBooleanExtra("flag", false);
            } else {  //说明根据搜索结果查到最优路线时，这是起始站无法获取gps
                gpsFlag = false;
            }
            setBaseInfo();
        } else {
            lineNo = getIntent().getStringExtra("lineNo");
            orientation = getIntent().getStringExtra("orientation");
            getLineInfo();//此情况是搜索回来的，直接去查询线路基本信息
        }
        // getStations clears and fills these lists and shows dialog, and getBuslocation cancels
        // both dialogs, so all of them must exist before those methods run.
        stations = new ArrayList<>();
        list_latlng = new ArrayList<>();
        dialog = new LoadingDialog(this, "数据加载中");
        bus_dialog = new LoadingDialog(this, "查询中...");
        intent_remind = new Intent(this, LineService2.class);
    }

    @Override
    protected void loadData() {
        // Both requests are asynchronous. When getLineInfo succeeds it overwrites the header
        // fields and builds a new adapter over the same lists, whichever response arrives first.
        getStations();
        getLineInfo();
        String memberID = SystemUtil.getSharedString("memberID");
        // Only a null member id skips the favourites lookup; the click handlers instead test with
        // TextUtils.isEmpty.
        if (memberID != null) {
            getCollectionList();
        }
    }

    /**
     * 此方法用于从别的界面跳转过来，花点读取线路基本信息，比较耗时，按理，如果能拿到bean最理想
     */
    private void getLineInfo() {    //查线路基本信息
        // The response lists both directions of the line. Index 0 is used for "S" and index 1 for
        // every other direction value, so the list must hold at least two entries.
        LineDao.getInstance().getLineList(this, lineNo, new BaseCallBack() {
            @Override
            public void success(Object result) {
                LineListBean bean = (LineListBean) result;
                LineListBean.JsondataBean jsondataBean;
                if ("S".equals(orientation)) {
                    jsondataBean = bean.getJsondata().get(0);
                } else {
                    jsondataBean = bean.getJsondata().get(1);
                }
                line = jsondataBean.getStartStation_Name() + " -> " + jsondataBean.getEndStation_Name();
                price = jsondataBean.getBusprice();
                //夏季上下班时间
                start1 = jsondataBean.getFirstTime().substring(0, 5) + "-" + jsondataBean.getLastTime().substring(0, 5);
                // Example: summer times 06:00 and 21:00 give "06:00-21:00" in start1, and start
                // keeps "06:00" for the service-hours check.
                start = jsondataBean.getFirstTime().substring(0, 5);//用于判断是否处于运营时间
                //冬季上下班时间
                end1 = jsondataBean.getFirstTime_winter().substring(0, 5) + "-" + jsondataBean.getLastTime_winter().substring(0, 5);
                // end takes the winter last departure, so the service-hours check runs from the
                // summer first time to the winter last time.
                end = jsondataBean.getLastTime_winter().substring(0, 5);

                total = jsondataBean.getStationCount() + "";
                orientation = jsondataBean.getLine_direction();
                // Unlike init, this defaults to true when the caller sent no "flag" extra.
                gpsFlag = getIntent().getBooleanExtra("flag", true);
                setBaseInfo();
            }

            @Override
            public void fail(Object error) {
                Toast.makeText(LineDetailActivity3.this, "获取线路基本信息失败", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows the loading dialog and fills stations, list_latlng and list_station from the stop
     * response. With GPS on, it then starts the bus-position polling chain, and that chain's first
     * answer closes the dialog.
     */
    private void getStations() {
        dialog.show();
        stations.clear();
        list_latlng.clear();
        LineDao.getInstance().getLineStations(this, orientation, lineNo, lat, lon, new BaseCallBack() {
            @Override
            public void success(Object result) {    //线路站点信息
                Line_Station_Bean linestationbean = (Line_Station_Bean) result;
                List<Line_Station_Bean.JsondataBean> jsondata = linestationbean.getJsondata();
                // Names and coordinates are appended in the same order, so index i in stations and
                // in list_latlng refer to the same stop. The map screen and the reminder code rely
                // on this pairing.
                for (int j = 0; j < jsondata.size(); j++) {
                    stations.add(jsondata.get(j).getStation_Name());
                    double latitude = jsondata.get(j).getLatitude();
                    double longitude = jsondata.get(j).getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    list_latlng.add(latLng);
                }
                list_station.clear();
                list_station.addAll(jsondata);
                // The adapter may not exist yet if setBaseInfo has not run; it reads list_station
                // when it is created later.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (gpsFlag) {
                    getBuslocation();   //获取站点详情成功，就去查询线路车信息，用来更新站点区域信息
                    //在定时器方法中也调用
                } else {
                    // Without GPS no poll runs, so the dialog must be closed here or it would stay
                    // open.
                    tvNotify.setVisibility(View.VISIBLE);
                    tvNotify.setText("公交GPS安装中");
                    dialog.cancel();
                }
            }

            @Override
            public void fail(Object error) {
                dialog.cancel();
                Toast.makeText(LineDetailActivity3.this, (String) error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies the header fields into the views and builds a new adapter over list_station and
     * list_bus. The adapter receives gpsFlag and the caller's position from lat and lon.
     */
    private void setBaseInfo() {
        titleText.setText(lineNo + "路公交详情");
        tvOrientation.setText(line);
        tvPrice.setText("票价:￥" + price);
        tvFirst.setText(start1);
        tvEnd.setText(end1);
        tvCount.setText("总共" + total + "站");
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        // A new adapter is built on every setBaseInfo call. Picking the stop already held in temp
        // does nothing once a stop has been chosen.
        adapter = new LineDetailAdapter2(this, list_station, list_bus, gpsFlag, latLng, new PositionCallback() {
            @Override
            public void getPosition(int position) {
                // Before any stop is chosen stationName is null, so even a first tap on index 0,
                // which equals the default temp, still selects it.
                if (position != temp || stationName == null) {
                    changeStatus(position); //改变被选中状态
                }
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Records the chosen stop, scrolls the strip once after the first choice, and restarts polling
     * so arrival cards reflect the new stop.
     */
    private void changeStatus(int position) {
        temp = position;
        Line_Station_Bean.JsondataBean bean = list_station.get(position);
        stationName = bean.getStation_Name();
        if (flag) {
            // Each stop cell is taken to be 80dp wide. The scroll leaves two cells to the left of
            // the choice: position 5 scrolls 3 * space, while positions 0 to 2 scroll to 0.
            final int space = MyUtils.dip2px(80, this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.scrollTo(space * ((position > 2 ? position : 2) - 2));
                }
            }, 1000);
            flag = false;
        }
        // The new request is issued first and the pending re-poll from the old chain is removed
        // right after. Any answer still in flight for the old chain is dropped because pollGen has
        // moved on.
        getBuslocation();
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * 获取车辆位置信息，估算车辆到达站点时间
     */
    private void getBuslocation() { //就是获取线路运行车辆详细信息,公交车位置信息
        // Requests live positions for the line and direction. A successful, current answer
        // refreshes the adapter and the arrival cards, then schedules the next call after time
        // milliseconds.
        final int gen = ++pollGen;
        LineDao.getInstance().getBuslocation(this, lineNo, orientation, new BaseCallBack() {
            @Override
            public void success(Object result) {
                // Without this check, every older chain's response would also schedule its own
                // re-poll, and parallel polling loops would pile up.
                if (gen != pollGen) return;   // a newer request has superseded this one
                if (dialog.isShowing()) dialog.cancel();
                if (bus_dialog.isShowing()) bus_dialog.cancel();
                On_Station_Bean onStationBean = (On_Station_Bean) result;
                List<On_Station_Bean.JsondataBean> jsondata = onStationBean.getJsondata();
                list_bus.clear();
                list_bus.addAll(jsondata);
                // The adapter redraws its stops using the refreshed list_bus.
                adapter.notifyDataSetChanged();
                setArrviedStationTime(temp); //找出离该站点最近的车
                // A re-poll is scheduled only on success; after a failure polling stops until the
                // refresh button or a stop selection calls getBuslocation again.
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBuslocation();
                    }
                }, time);   //每秒再次执行本方法
            }

            @Override
            public void fail(Object error) {
                if (dialog.isShowing()) dialog.cancel();
                if (bus_dialog.isShowing()) bus_dialog.cancel();
                Toast.makeText(LineDetailActivity3.this, "暂无运行车辆信息", Toast.LENGTH_LONG).show();
            }
        });
        // Runs when the request is sent, not when it answers, so the service-hours banner is
        // rechecked on every poll.
        ifNeedShowOOTIme();

    }

    /**
     * 根据当前时间，和班次起始结束时间，判断是否显示非运营时间
     */
    private void ifNeedShowOOTIme() {
        // Compares the current wall-clock hour and minute with start and end. Example with start
        // "06:30" and end "21:10": at 06:15 the banner shows, at 12:00 it hides, and at 21:20 or
        // 22:00 it shows again.
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        // Hours come from characters 0-1 and minutes from 3-4, so start and end must be in "HH:mm"
        // form.
        int s_hour = Integer.parseInt(start.substring(0, 2)); //拿到班次起始时间和结束时间
        int s_minute = Integer.parseInt(start.substring(3, 5));
        int e_hour = Integer.parseInt(end.substring(0, 2));
        int e_minute = Integer.parseInt(end.substring(3, 5));
        if (s_hour <= hour && e_hour >= hour) {   //处于运营时间的起始想和结束之间，不作为
            //处于起始相结束之间的时候，如果当前小时等于起始时间那天的，且分钟数小于起始时间的分钟数，则也显示非运营时间
            if (s_hour == hour && minute < s_minute) {
                tv_ootime.setVisibility(View.VISIBLE);
            } else if (e_hour == hour && minute > e_minute) {
                tv_ootime.setVisibility(View.VISIBLE);
            } else {
                tv_ootime.setVisibility(View.INVISIBLE);
            }
        } else {    //大于结束时间或小于起始时间
            tv_ootime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主要根据车辆is_on字段判断是否是未来位置,判断哪开往此站点的车辆，直接轮询所有该线路运行车辆，显示最近的至多三辆车的到站时间
     * 遍历的时候最低限度的将所有未到站的车辆的信息存起来，用来判断发送给预约上车时候的信息
     *
     * @param position 当前选中的站点序号
     */
    private void setArrviedStationTime(int position) { //参数是站点的信息，找出离自己站点位置最近的车辆
        // A bus is counted as approaching if its stop index is below the selected one, or equal
        // with on_station 0. Example: selected stop 4 and buses at 2, 4 with on_station 1, 4 with
        // on_station 0, and 6 leaves the buses at 2 and at 4 with on_station 0.
        list_unArrived.clear();
        for (int i = 0; i < list_bus.size(); i++) { //循环拿出班次信息
            On_Station_Bean.JsondataBean bus = list_bus.get(i);
            int station_no = bus.getStation_no();   //获取公交所在点
            if (station_no < position) {    //小于的证明是未到站
                list_unArrived.add(bus);
                continue;
            }
            int on_station = bus.getOn_station();//获取在点或是否到达该点
            if (station_no == position && on_station == 0) {   //如果车辆等于当前站点且不在站点
                list_unArrived.add(bus);
            }
        }
        // With no approaching bus the card row is emptied and a notice is shown instead.
        if (list_unArrived.size() == 0) { //没有未到站的车辆
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText("  暂无发班车辆");
            llBusTime.removeAllViews();
        } else {
            tvNotify.setVisibility(View.GONE);   //隐藏提示
            llBusTime.removeAllViews();
            //选择位置后，第一次即开启对此站点的地址监控，后面如果切换站点的话，那也会直接是新的站点
            if (remindFlag) {
                // list_latlng is indexed by stop position, relying on the same ordering as
                // list_station from getStations.
                LatLng latLng1 = list_latlng.get(position);
                String lat = latLng1.latitude + "";
                String lon = latLng1.longitude + "";
                intent_remind.putExtra("lat", lat);
                intent_remind.putExtra("lon", lon);
                intent_remind.putExtra("position", position);
                intent_remind.putExtra("lineNo", lineNo);   //发送给LineService一份到站信息
                intent_remind.putExtra("orientation", orientation);
                intent_remind.putExtra("when", remindSattion);  //提前量
                startService(intent_remind);
                LogUtil.e("要发送的消息：" + list_unArrived.toString());
                EventBus.getDefault().post(list_unArrived); //获取线路动态信息列表
            }
            //开始排序
            Collections.sort(list_unArrived, new Comparator<On_Station_Bean.JsondataBean>() {   //进行排序吧获取所有的车辆的信息
                // Sorting by stop index, highest first, puts the closest approaching bus first:
                // indices [2, 4, 1] become [4, 2, 1].
                @Override
                public int compare(On_Station_Bean.JsondataBean o1, On_Station_Bean.JsondataBean o2) {
                    return o2.getStation_no() - o1.getStation_no(); //按站点序号降序，离本站最近的车放在前面
                }
            });
            // At most three cards are drawn; with fewer buses the count matches the list size.
            int baocun = 3; //选出接下来即将到站的三辆车即可
            if (list_unArrived.size() <= 3) {
                baocun = list_unArrived.size();
            }
            // The screen width is split evenly among the cards: 1080 pixels with three cards gives
            // each 360.
            int width = getResources().getDisplayMetrics().widthPixels;
            Line_Station_Bean.JsondataBean bean = list_station.get(position);
            double sta_lat = bean.getLatitude();
            double sta_lon = bean.getLongitude();
            LatLng latLng = new LatLng(sta_lat, sta_lon);   //点击站点坐标

            // A lone bus uses a layout that also shows the stop name; two or three buses use the
            // compact layout.
            if (baocun == 1) { //有且只有一辆车的时候
                View view = View.inflate(this, R.layout.item_station2, null);   //只显示一个Ui
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / baocun, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_bus_tag = (TextView) view.findViewById(R.id.tv_bus_tag);
                On_Station_Bean.JsondataBean bus = list_unArrived.get(0);
                String busTag = bus.getBus_index();//车辆编号
                double bus_lat = bus.getLatitude();
                double bus_lon = bus.getLongitude();
                LatLng latLng1 = new LatLng(bus_lat, bus_lon);//根据站点坐标和车辆坐标计算距离
                int station_no = bus.getStation_no();//获取公交所在点
                // Straight-line distance in metres between the selected stop and the bus,
                // truncated to an int before formatting.
                int distance = (int) AMapUtils.calculateLineDistance(latLng, latLng1);
                tv_name.setText(bean.getStation_Name());    //设置站点名字
                // Same index shows the arrived text in red. One stop behind with on_station 1
                // shows "about to arrive". Otherwise two minutes are estimated per stop: a bus at
                // 1 for stop 4 gives "大约6分钟" and "距离3站/…".
                if (position == station_no) {
                    tv_time.setText("已到站");
                    tv_time.setTextColor(Color.parseColor("#FF0000"));
                    tv_distance.setVisibility(View.GONE);

                } else if (position - station_no == 1 && bus.getOn_station() == 1) { //相差一站且车辆在站点时显示即将到站
                    tv_time.setText("即将到站");
                    tv_distance.setText("距离" + parseDistance(distance));
                } else {
                    tv_time.setText("大约" + 2 * (position - station_no) + "分钟");
                    tv_distance.setText("距离" + (position - station_no) + "站/" + parseDistance(distance));
                }
                tv_bus_tag.setText(busTag);
                llBusTime.addView(view, 0, params);
            } else {
                // Cards are added at index j, so the left-to-right order follows the sort with the
                // nearest bus first.
                for (int j = 0; j < baocun; j++) { //有多辆车的情况
                    View view = View.inflate(this, R.layout.item_station, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / baocun, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                    TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
                    TextView tv_bus_tag = (TextView) view.findViewById(R.id.tv_bus_tag);
                    On_Station_Bean.JsondataBean bus = list_unArrived.get(j);
                    String busTag = bus.getBus_index();
                    double bus_lat = bus.getLatitude();
                    double bus_lon = bus.getLongitude();
                    LatLng latLng1 = new LatLng(bus_lat, bus_lon);//计算距离
                    int station_no = bus.getStation_no();//获取公交所在点
                    int distance = (int) AMapUtils.calculateLineDistance(latLng, latLng1);//拿到距离
                    // Unlike the single-card layout, the distance view is not hidden here for an
                    // arrived bus, so it keeps whatever the layout shows by default.
                    if (position == station_no) {
                        tv_time.setText("已到站");
                        tv_time.setTextColor(Color.parseColor("#FF0000"));
                    } else if (position - station_no == 1 && bus.getOn_station() == 1) {
                        tv_time.setText("即将到站");
                        tv_distance.setText("距离" + parseDistance(distance));
                    } else {
                        tv_time.setText("大约" + 2 * (position - station_no) + "分钟");
                        tv_distance.setText("距离" + (position - station_no) + "站/" + parseDistance(distance));
                    }
                    tv_bus_tag.setText(busTag);
                    llBusTime.addView(view, j, params);
                }
            }
        }
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BindView fields stay null until ButterKnife.bind runs after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_back, R.id.iv_error, R.id.iv_change, R.id.map, R.id.tv_tucao, R.id.tv_pay, R.id.tv_huancheng,
            R.id.cb_coll_btn, R.id.iv_remind, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_coll_btn: //收藏按钮
                // The checkbox is flipped first, so the branches below read the state the user
                // asked for and set it back when an action is refused or fails.
                cb_coll.setChecked(!cb_coll.isChecked());
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) { //没登录的时候操作,检测是否登陆
                    cb_coll.setChecked(false);
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else { //已经登录的时候直接进行是否可选判断
                    // A newly checked box adds the favourite, and on success getCollectionList
                    // runs again to learn the new collectId.
                    if (cb_coll.isChecked()) {
                        //add
                        CollectionDao.getInstance().addCollectionNew(this, "line", lineNo, orientation, null, new BaseCallBack() {
                            @Override
                            public void success(Object result) {
                                ToastUtil.showToast(LineDetailActivity3.this, "收藏成功");
                                getCollectionList();
                                cb_coll.setChecked(true);
                                cb_coll.setBackgroundResource(R.drawable.selct_collect_tag);
                            }

                            @Override
                            public void fail(Object error) {
                                cb_coll.setChecked(false);
                                cb_coll.setBackgroundResource(R.drawable.collection_icon2);
                                Toast.makeText(LineDetailActivity3.this, (String) error, Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (collectId == 0) {
                        // Without a known record id there is nothing to cancel, so the box returns
                        // to checked.
                        cb_coll.setChecked(true);
                    } else {
                        //cancel
                        CollectionDao.getInstance().cancelCollect(this, collectId, new BaseCallBack() {
                            // On success the box ends unchecked; on failure it is put back to
                            // checked and the error text is shown.
                            @Override
                            public void success(Object result) {
                                ToastUtil.showToast(LineDetailActivity3.this, "取消收藏");
                                cb_coll.setChecked(false);
                                cb_coll.setBackgroundResource(R.drawable.collection_icon2);
                            }

                            @Override
                            public void fail(Object error) {
                                cb_coll.setChecked(true);
                                cb_coll.setBackgroundResource(R.drawable.selct_collect_tag);
                                Toast.makeText(LineDetailActivity3.this, (String) error, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                break;
            case R.id.iv_remind: //提醒按钮
                // Reminders need live positions, so lines without GPS never open the picker.
                if (!gpsFlag) {
                    ToastUtil.showToast(this, "该线路暂无gsp信息，无法设置致意到站提醒");
                    return;
                }
                // A reminder already set shows its popup with a cancel option; otherwise the
                // picker for the selected stop opens.
                if (remindFlag) {
                    showRemind();
                } else {
                    selectRemind();
                }
                break;
            case R.id.iv_refresh: //刷新按钮
                // The pending re-poll is dropped and a new request starts; pollGen makes any older
                // in-flight answer return early.
                bus_dialog.show();
                mHander.removeCallbacksAndMessages(null);
                getBuslocation();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_error: //错误反馈
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) { //没登录的时候操作,检测是否登陆
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else { //已经登录的时候直接进行是否可选判断
                    Intent intent = new Intent(this, ErrorClassifyActivity.class);
                    intent.putExtra("lineNo", lineNo);
                    intent.putExtra("name", stationName);
                    startActivity(intent);
                }
                break;
            case R.id.iv_change: //切换路线
                // "X" becomes "S", and any other value, including "S" or null, becomes "X".
                if ("X".equals(orientation)) {  //上下行改变
                    orientation = "S";
                } else {
                    orientation = "X";
                }
                // Reloads the stop list for the new direction into the same shared lists.
                getStations();
                stations.clear();
                for (int i = 0; i < stations.size(); i++) {
                    String string = stations.get(i);
                    stations.add(string);
                }
                String[] split = tvOrientation.getText().toString().split(" -> "); //起终点名称互换
                // Swaps the displayed start and end names once the text holds both, joined by " -> ".
                if (split.length > 1) {
                    tvOrientation.setText(split[1] + " -> " + split[0]);
                }
                // The selection goes back to the first stop with no name, so the next tap selects
                // and scrolls again.
                flag = true;
                temp = 0;   //新方向重新选择站点
                stationName = null;
                // The header is refetched, a new poll bumps pollGen so answers for the old
                // direction are ignored, and a new adapter is built for the reloaded lists.
                getLineInfo();  //参数改变重新调用相关的方法
                getBuslocation();
                setBaseInfo();
                break;
            case R.id.map: //地图出行
                // Stop names and coordinates go as two parallel lists in stop order. The cast
                // relies on list_latlng being the ArrayList made in init.
                Intent intent = new Intent(this, LineMapActivity2.class);
                intent.putStringArrayListExtra("station", stations);
                intent.putParcelableArrayListExtra("Latlng", (ArrayList<? extends Parcelable>) list_latlng); //各个站点经纬度信息，按顺序列表
                intent.putExtra("lineNo", lineNo);
                intent.putExtra("Linedirection", orientation);
                intent.putExtra("flag", gpsFlag);
                startActivity(intent);
                break;
            case R.id.tv_pay: //出示乘车码
                SystemUtil.getSharedString("UID");
                String AccountNo = SystemUtil.getSharedString("AccountNO");
                // A logged-in member with a stored "AccountNO" goes to the ride code; one without
                // goes to UsedKnowActivity.
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) { //没登录的时候操作,检测是否登陆
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else { //已经登录的时候直接进行是否可选判断
                    if (AccountNo != null && AccountNo.length() > 0) {
                        startActivity(new Intent(this, RideCodeActivity.class));
                    } else {
                        startActivity(new Intent(this, UsedKnowActivity.class));
                    }
                }
                break;
            case R.id.tv_huancheng:
                // Transfer lookup needs a selected stop and sends the caller's lat and lon, not
                // the stop's coordinates.
                if (stationName != null) {
                    Intent intent1 = new Intent(this, ChangeLineActivity.class);
                    intent1.putExtra("name", stationName);
                    intent1.putExtra("lat", lat);
                    intent1.putExtra("lon", lon);
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "暂无换乘信息", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_tucao:
                //吐槽一下，直接跳转吐槽页面
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) { //没登录的时候操作,检测是否登陆
                    Toast.makeText(this, "请先登录!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else { //已经登录的时候直接进行是否可选判断
                    Intent intent1 = new Intent(this, AddTucaoActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 显示已设置的到站提醒弹窗
     */
    private void showRemind() { //显示已经设置
        // A new popup is built each time and kept in window so dispatchTouchEvent can dismiss it.
        window = new PopupWindow(this);
        View inflate = getLayoutInflater().inflate(R.layout.remind_notify, null);
        TextView tv_stationName = (TextView) inflate.findViewById(R.id.tv_stationName);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        window.setContentView(inflate);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Measuring with 0 for both specs, i.e. unspecified, gives the content's natural size.
        // That size centres the popup over iv_remind: an icon at x 900 and 60 wide with a popup
        // 200 wide places it at x 830, 15 pixels lower than its height above the icon.
        inflate.measure(0, 0);
        int height = inflate.getMeasuredHeight();
        int width = inflate.getMeasuredWidth();
        window.setBackgroundDrawable(null);
        int[] location = new int[2];
        iv_remind.getLocationOnScreen(location);
        window.showAtLocation(iv_remind, Gravity.TOP, location[0] + iv_remind.getWidth() / 2 - width / 2, location[1] - height
                + 15);
        //获取到到站的具体内容
        tv_stationName.setText(remindSattion);
        // Cancelling stops the reminder service and sets remindFlag back, so the next tap on the
        // icon opens the picker again.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消的时候，
                iv_remind.setImageResource(R.drawable.remind_icon);
                ToastUtil.showToast(LineDetailActivity3.this, "关闭到站提醒");
                stopService(intent_remind);   //取消的时候停止提醒服务
                remindFlag = !remindFlag;
                window.dismiss();
            }
        });
    }


    //按下时关闭已显示的提醒弹窗
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down while the popup is showing closes it, and the event still goes to super
        // so the touched view also gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (window != null && !window.equals(v) && window.isShowing()) {
                window.dismiss();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 选择到站提醒的周期是直接根据所在站点的顺序确定的，所以点击的时候，需要确定当前站点所在升序的位置
     */

    private void selectRemind() {
        // Stops must be loaded first: with an empty list size() - 1 is -1, so the check fails and
        // an error toast appears.
        if (temp <= list_station.size() - 1) {
            String stationname = list_station.get(temp).getStation_Name();
            List<String> option1 = new ArrayList<>();
            option1.add("站点:" + stationname);
            List<String> option2 = new ArrayList<>();
            // The lead options grow with the stop index and stop at five stops: temp 3 gives four
            // entries and temp 7 gives six. The lead therefore never exceeds the number of stops
            // before the chosen one.
            if (temp == 0) {    //等于0就说明是起始站，所以直接弹出即将到站
                option2.add("即将到站");
            } else if (temp == 1) {
                option2.add("即将到站");
                option2.add("提前1站");
            } else if (temp == 2) {
                option2.add("即将到站");
                option2.add("提前1站");
                option2.add("提前2站");
            } else if (temp == 3) {
                option2.add("即将到站");
                option2.add("提前1站");
                option2.add("提前2站");
                option2.add("提前3站");
            } else if (temp == 4) {
                option2.add("即将到站");
                option2.add("提前1站");
                option2.add("提前2站");
                option2.add("提前3站");
                option2.add("提前4站");
            } else {
                option2.add("即将到站");
                option2.add("提前1站");
                option2.add("提前2站");
                option2.add("提前3站");
                option2.add("提前4站");
                option2.add("提前5站");
            }
            // The picker has one first-column entry, the stop, and options holds its single
            // second-column list.
            List<List<String>> options = new ArrayList<List<String>>();
            options.add(option2);
            OptionsPickerView build = new OptionsPickerView.Builder(LineDetailActivity3.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //开启到站提醒服务
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {  //先关闭所有的
                        // All of this app's shown notifications are cleared before the new
                        // reminder starts.
                        manager.cancelAll();
                    }
                    // The picker's second-column index selects the label from the only inner list.
                    remindSattion = options.get(0).get(option2);
                    iv_remind.setImageResource(R.drawable.remind_select_icon);
                    ToastUtil.showToast(LineDetailActivity3.this, "开启到站提醒");
                    intent_remind.putExtra("lineNo", lineNo);   //传递参数
                    intent_remind.putExtra("orientation", orientation);
                    // These are read from the stop held in temp.
                    intent_remind.putExtra("lat", list_station.get(temp).getLatitude() + "");
                    // Coordinates are appended to empty strings, so they arrive at the service as
                    // text.
                    intent_remind.putExtra("lon", list_station.get(temp).getLongitude() + "");
                    intent_remind.putExtra("when", remindSattion);
                    intent_remind.putExtra("position", temp);
                    startService(intent_remind);//开启到站提醒服务
                    // The poll is restarted so cards and the reminder data reflect the current
                    // positions at once.
                    mHander.removeCallbacksAndMessages(null);
                    getBuslocation();//一点击又刷新实时数据，再进行筛选
                    remindFlag = !remindFlag;
                }
            }).build();
            build.setPicker(option1, options);
            build.show();
        } else {
            Toast.makeText(this, "数据异常，请稍后再试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取收藏列表，判断是否已收藏
     */
    private void getCollectionList() {
        // Matches favourites by line number only, not direction. If several records match, the
        // last one's id is kept.
        CollectionDao.getInstance().getCollectionList(this, new BaseCallBack() {
            @Override
            public void success(Object result) {
                List<CollectionBean.JsondataBean> jsondata = ((CollectionBean) result).getJsondata();
                for (int i = 0; i < jsondata.size(); i++) {
                    CollectionBean.JsondataBean bean = jsondata.get(i);
                    if (lineNo.equals(bean.getLine_no())) {
                        collectId = bean.getId();
                        cb_coll.setChecked(true);
                        cb_coll.setBackgroundResource(R.drawable.selct_collect_tag);
                    }
                }
            }

            @Override
            public void fail(Object error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending re-poll and bumping pollGen stops the chain. Any answer still in
        // flight then returns before touching destroyed views.
        mHander.removeCallbacksAndMessages(null);
        pollGen++;
        // The reminder service is stopped only when one was started and not yet cancelled.
        if (remindFlag) {
            stopService(intent_remind);
        }
        super.onDestroy();
    }

    /**
     * Distances up to 1000 stay in metres; larger ones become kilometres with at most two decimals
     * and no trailing zeros. For example, 850 gives "850米", 1000 gives "1000米", 1234 gives
     * "1.23公里" and 2500 gives "2.5公里".
     */
    public String parseDistance(int distance) {
        try {
            DecimalFormat df = new DecimalFormat("0.##");
            if (distance <= 1000) {
                return distance + "米";
            }
            double dis = distance * 1.0 / 1000;
            return df.format(dis) + "公里";
        } catch (Exception e) {
            return distance + "米";
        }
    }

}
