/*
 * Shows one bus line on an AMap map. init() reads the stop coordinates, stop names, line number,
 * direction and a tracking switch from the launching Intent and turns on the location layer.
 * initEvent() starts an asynchronous bus-line search by line name. When the search answers,
 * onBusLineSearched draws the route, places the stop markers, starts bus polling and fits the
 * camera to the route. Each poll in getBusAddress redraws the bus markers on success and posts the
 * next poll one second later on mHandler. pollGeneration, raised in onStop, keeps a reply that
 * arrives late from redrawing or rescheduling, and the MapView lifecycle calls are forwarded from
 * the Activity's own.
 */
package com.galtania.xgbus.line.view;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:线路图2
 */
public class LineMapActivity2 extends BaseActivity implements BusLineSearch.OnBusLineSearchListener {
    /**
     * Map controller taken from mapView in init; onDestroy sets it to null, and onBusLineSearched
     * and drawBus check for null before drawing so late callbacks do nothing.
     */
    private AMap aMap;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Stop coordinates from the "Latlng" extra, read by index in step with stations, so entry i is
     * the position of stop name i.
     */
    private List<LatLng> list;
    /**
     * Stop names from the "station" extra; the first is drawn with the start icon and the last
     * with the end icon.
     */
    private List<String> stations;
    /**
     * Line name, used both as the bus-line search keyword and as the LineNo parameter of every
     * bus-position request.
     */
    private String lineNo;
    /**
     * Sent unchanged as the Linedirection parameter of each bus-position request.
     */
    private String direction;
    /**
     * Bus markers now on the map; drawBus removes and clears them before adding the new set, so
     * each poll replaces the buses rather than stacking them.
     */
    private List<Marker> list_marker = new ArrayList<>();
    /**
     * Main-thread handler that holds the pending one-second poll; onStop drops everything posted
     * to it.
     */
    private Handler mHandler = new Handler();
    /**
     * 轮询序号，onStop()时递增，旧请求的回复不再安排下一次轮询
     **/
    private int pollGeneration;
    /**
     * 是否打开公交车跟踪
     **/
    private boolean flag;
    /**
     * 所有的公交车数据
     **/
    private List<On_Station_Bean.JsondataBean> list_bus = new ArrayList<>();

    @Override
    protected int setViewId() {
        return R.layout.bus_activity_line_map;
    }

    /**
     * Nothing is loaded here; data come from the Intent in init and from the search and polling
     * started in initEvent.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        list = getIntent().getParcelableArrayListExtra("Latlng");
        lineNo = getIntent().getStringExtra("lineNo");
        stations = getIntent().getStringArrayListExtra("station");
        direction = getIntent().getStringExtra("Linedirection");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Defaults to false when the extra is absent, and then getBusAddress sends no request and
        // no buses are drawn.
        flag = getIntent().getBooleanExtra("flag", false);
        initMap();
    }

    /**
     * Sets up the map controls and the blue-dot location layer, then waits for the map to load
     * before moving the camera.
     */
    private void initMap() {
        UiSettings mUiSettings = aMap.getUiSettings();
        //设置指南针是否显示
        mUiSettings.setCompassEnabled(false);
        //设置旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //设置比例尺
        mUiSettings.setScaleControlsEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Once the map has loaded, centres on the user's current fix at zoom 17; with no fix yet
        // the camera is left where it is.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Location location = aMap.getMyLocation();
                if (location == null) {
                    return;
                }
                LatLng latilng = new LatLng(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latilng, 17));
            }
        });
    }

    /**
     * Searches for the line by name within one fixed city; the answer arrives later in
     * onBusLineSearched on this activity.
     */
    @Override
    protected void initEvent() {
        BusLineQuery busLineQuery = new BusLineQuery(lineNo, BusLineQuery.SearchType.BY_LINE_NAME, "孝感");
        BusLineSearch busLineSearch = new BusLineSearch(this, busLineQuery);//输入公交查询条件
        busLineSearch.searchBusLineAsyn();
        busLineSearch.setOnBusLineSearchListener(this);
    }

    /**
     * Views are bound first so mapView exists, then the MapView gets onCreate with the saved
     * state, which it needs before it can draw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The result code i is not checked; an empty or null result, or a map already released in
     * onDestroy, ends the call with nothing drawn.
     */
    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int i) {
        if (busLineResult == null || busLineResult.getBusLines() == null
                || busLineResult.getBusLines().isEmpty() || aMap == null) {
            return;
        }
        List<BusLineItem> busLineItems = busLineResult.getBusLines();//拿到BusLineItem对象
        // Only the first matching line is drawn, even when the search returns several.
        BusLineItem item = busLineItems.get(0);
        List<LatLng> list1 = new ArrayList<>();//创建LatLng类型的数组
        // The search service returns LatLonPoint values, while the map draws LatLng, so every
        // point is converted in order.
        List<LatLonPoint> latlonPoints = item.getDirectionsCoordinates();//拿到公交路线的所有坐标点
        for (int j = 0; j < latlonPoints.size(); j++) {//遍历,将LatLonPoint转为经纬度
            LatLonPoint p = latlonPoints.get(j);
            list1.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        // The inflated view becomes the polyline texture; the first and last route longitudes are
        // logged and compared to pick its image.
        View view = getLayoutInflater().inflate(R.layout.line_item, null);
        ImageView iv_line = view.findViewById(R.id.iv_line);
        LatLng latLng1 = list1.get(0);
        LatLng latLng2 = list1.get(list1.size() - 1);
        double longitude1 = latLng1.longitude;
        double longitude2 = latLng2.longitude;
        LogUtil.e("起点经度：" + longitude1 + "，终点经度：" + longitude2);
        if (longitude2 > longitude1) {
            iv_line.setImageResource(R.drawable.line_to_line);
        } else {
            iv_line.setImageResource(R.drawable.line_to_line);
        }
        // Draws the whole route as one polyline, 32 units wide, textured with the inflated view.
        aMap.addPolyline(new PolylineOptions().addAll(list1).
                setCustomTexture(BitmapDescriptorFactory.fromView(view)).
                width(32));
        //将路线全部显示在look界面
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        // Every route point goes into the builder so the bounds enclose the full line.
        for (int j = 0; j < list1.size(); j++) {
            b.include(list1.get(j));//将latlonpoint添加进去
        }
        b.build();
        // Stops are drawn and polling begins before the camera move is started.
        drawStations();//站点
        getBusAddress();
        //移动地图视角
        LatLngBounds bounds = b.build();
        // Animates over 1000 ms to the route bounds with 15 px padding on each side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15), 1000, null);
    }

    /**
     * 绘制站点
     */
    private void drawStations() {
        // Loops over the station names and reads list at the same index. For example, with three
        // names, index 0 gets the start icon, index 2 the end icon and index 1 the stop icon; with
        // one name, the start branch wins.
        for (int i = 0; i < stations.size(); i++) {
            LatLng latlng = list.get(i);
            String title = stations.get(i);
            MarkerOptions options = new MarkerOptions();
            View view = getLayoutInflater().inflate(R.layout.map_tag, null);
            ImageView iv_tag = view.findViewById(R.id.iv_tag);
            if (i == 0) {
                iv_tag.setImageResource(R.drawable.amap_start);
            } else if (i == stations.size() - 1) {
                iv_tag.setImageResource(R.drawable.amap_end);
            } else {
                iv_tag.setImageResource(R.drawable.stop_tag);
            }
            options.icon(BitmapDescriptorFactory.fromView(view));
            // Anchor (0.5, 1) puts the bottom centre of the icon on the stop coordinate.
            options.anchor(0.5f, 1);
            options.position(latlng);
            Marker m = aMap.addMarker(options);
            // The stop name is kept as the marker's object and becomes its title only when the
            // marker is clicked.
            m.setObject(title);
            m.showInfoWindow();
            // The click listener copies the stored name into the title and shows it. Markers with
            // no object, such as bus markers from drawBus, return false so the map handles the
            // click itself.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getObject() != null) {
                        marker.setTitle((String) marker.getObject());
                        marker.showInfoWindow();
                    } else {
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 获取GPS
     */
    @SuppressLint("HandlerLeak")
    private void getBusAddress() {
        // Does nothing unless tracking was switched on through the "flag" extra.
        if (flag) {
            // The reply compares this copy with the current counter. For example, a request sent
            // at generation 2 whose reply comes after onStop raised the counter to 3 is ignored,
            // and onRestart starts a fresh chain at 3.
            final int generation = pollGeneration;
            HashMap<String, String> map1 = new HashMap<>(3);
            map1.put("callback", "getBusOnWay");
            map1.put("LineNo", lineNo);
            map1.put("Linedirection", direction);
            // The reply handler expects what 1 with the encoded body under "value", or what 2 for
            // failure.
            NetUtil.DoVolley(this, "https://transit.example:456/API/bus/stationGPS.aspx", MyUtils.getMap(map1), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            String value = msg.getData().getString("value");
                            // The body is decoded by MyUtils.decode before Gson parses it into
                            // On_Station_Bean.
                            value = MyUtils.decode(value);
                            Gson gson = new Gson();
                            On_Station_Bean bean = gson.fromJson(value, On_Station_Bean.class);
                            int returncode = bean.getReturncode();
                            // Only a return code of 0 from the current generation replaces
                            // list_bus, redraws and schedules the next poll. A nonzero code or a
                            // failure ends the chain until onRestart.
                            if (returncode == 0 && generation == pollGeneration) {
                                List<On_Station_Bean.JsondataBean> jsondata = bean.getJsondata();
                                list_bus.clear();
                                list_bus.addAll(jsondata);
                                //绘制bus
                                drawBus(list_bus);
                                //发送延迟信息
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBusAddress();
                                    }
                                }, 1000);
                            }
                            break;
                        case 2:
                            // Failure shows a short toast and does not reschedule, so tracking
                            // stops here.
                            Toast.makeText(LineMapActivity2.this, "获取实时线路信息失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 绘制公交车
     **/
    private void drawBus(List<On_Station_Bean.JsondataBean> list) {
        if (list_marker.size() > 0) {
            for (int j = 0; j < list_marker.size(); j++) {
                list_marker.get(j).remove();
            }
            list_marker.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            On_Station_Bean.JsondataBean bean = list.get(i);
            MarkerOptions options = new MarkerOptions();
            // Each bus is placed at the latitude and longitude given in the reply.
            LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());
            options.position(latlng);
            View view = getLayoutInflater().inflate(R.layout.map_tag, null);
            ImageView iv_tag = view.findViewById(R.id.iv_tag);
            iv_tag.setImageResource(R.drawable.bus_icon_check);
            options.icon(BitmapDescriptorFactory.fromView(view));
            // Centre anchor puts the middle of the bus icon on the reported position.
            options.anchor(0.5f, 0.5f);
            // Once onDestroy has cleared aMap, no marker is added or tracked.
            if (aMap != null) {
                Marker marker = aMap.addMarker(options);
                list_marker.add(marker);
                marker.showInfoWindow();
            }
        }
    }

    /**
     * Restarts the polling chain that onStop ended, under the current generation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getBusAddress();
    }

    /**
     * Clearing mHandler drops a queued poll, while raising the counter covers a request already in
     * flight.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops here and onRestart() starts it again.
        pollGeneration++;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Turns off the location layer and releases the map view; clearing aMap makes later search
     * results and bus draws return without drawing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();//一定要在onDestory()中调用此方法
        }
        aMap = null;
    }

    /**
     * Forwarded so the map resumes drawing with the Activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwarded so the map pauses with the Activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        mHandler.removeMessages(0);
    }

    /**
     * Forwarded so the map view keeps its state across re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);//要在onSaveInstanceState(Bundle outState)中调用此方法
    }
}
