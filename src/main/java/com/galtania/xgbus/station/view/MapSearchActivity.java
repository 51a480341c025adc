/*
 * Lets the user pick a location on an AMap map and hands it back to the calling activity. On
 * start, a one-shot location fix moves the camera. Each time the camera stops, the centre marker
 * is redrawn, lat/lon are taken from the camera target, a reverse-geocode request fills the
 * address label, and a nearby-station request redraws the station markers. Typing in the search
 * box swaps the map for a list of input tips limited to one city, and picking a tip sets the
 * address and coordinates. The confirm button returns lat, lon and the address text as the result,
 * while delete and cancel finish without one.
 */
package com.galtania.xgbus.station.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.NearStationBean;
import com.galtania.xgbus.near.dao.NearDao;
import com.galtania.xgbus.station.adapter.StationSearchAdapter;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener
        , GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener, BaseQuickAdapter.RequestLoadMoreListener {


    private static final String TAG = "MapSearchActivity";
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.rv)
    ListView mRv;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.ll_listview)
    LinearLayout ll_listview;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Coordinates of the current choice. They are overwritten by the location fix, by every camera
     * stop and by a picked tip, and are read when the result intent is built.
     */
    private double lon, lat;
    private AMapLocationClient client;
    private GeocodeSearch geocoderSearch;
    private Marker marker;
    private AMap aMap;
    /**
     * Pixel centre of the map view, x then y. It is filled in onWindowFocusChanged and used to pin
     * the marker to the middle of the map.
     */
    private int[] middle = new int[2];
    private MarkerOptions markerOptions;
    /**
     * newText is the query that doseacher sends; address is the last reverse-geocoded address
     * after its region prefixes were stripped.
     */
    private String newText, address;
    private StationSearchAdapter mAdapter;
    private LoadingDialog dialog;
    /**
     * Station markers added by drawStation; the markers in it are taken off the map when the next
     * station list arrives.
     */
    private List<Marker> list_marker = new ArrayList<>();
    private List<NearStationBean.JsondataBean> list_station = new ArrayList<>();
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<Tip> searchStations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        initAdapter();
        // Any non-empty text starts a new tip search and shows the list instead of the map.
        // Emptying the box shows the map again and empties the list. searchStations must already
        // exist by then, which is why initAdapter runs before this listener is added.
        et_adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                    newText = s.toString();
                    doseacher();
                    ll_listview.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    ll_listview.setVisibility(View.GONE);
                    searchStations.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initAdapter() {
        searchStations=new ArrayList<>();
        searchStations.clear();
        mAdapter=new StationSearchAdapter(MapSearchActivity.this,searchStations);
        mRv.setAdapter(mAdapter);
        mRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a tip shows its name and takes its point as the chosen coordinates. A
                // tip without a point keeps the earlier lat/lon. The camera is not moved, so a
                // later camera stop overwrites these values.
                tvAddress.setText(searchStations.get(position).getName());
                if (searchStations.get(position).getPoint() != null) {
                    lat = searchStations.get(position).getPoint().getLatitude();
                    lon = searchStations.get(position).getPoint().getLongitude();
                }
                ll_listview.setVisibility(View.GONE);
                rl_map.setVisibility(View.VISIBLE);
            }
        });
    }

    private void doseacher() {
        // setCityLimit(true) restricts tips to the fixed city; results arrive asynchronously in
        // onGetInputtips.
        InputtipsQuery inputQuery = new InputtipsQuery(newText, "孝感");
        inputQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Half the view's width and height; for example, a 1080×1600 map view gives (540,
            // 800).
            middle[0] = (mapView.getRight() - mapView.getLeft()) / 2;
            middle[1] = (mapView.getBottom() - mapView.getTop()) / 2;
            // Removes any earlier marker so that only one centre marker exists. This needs aMap
            // and markerOptions, which are set up in init.
            if (marker != null) {
                marker.remove();
            }
            marker = aMap.addMarker(markerOptions);
            marker.setPositionByPixels(middle[0], middle[1]);
            marker.showInfoWindow();
        }
    }

    /**
     * Starts the client created in init, so init must run first. The loading dialog stays up until
     * onLocationChanged cancels it.
     */
    @Override
    protected void loadData() {
        // 启动定位
        client.startLocation();
        dialog.show();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setViewId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void init() {
        MyUtils.hideSoftInput(et_adress);
        // The map is fetched only once; later calls reuse it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // 系统定位按钮
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 可触发定位并显示当前位置
        aMap.setMyLocationEnabled(true);
        // When the map finishes loading, it centres on the map's own location at zoom 17 if one is
        // already known; otherwise the camera waits for the location client's fix.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //获取当前定位的坐标
                Location location = aMap.getMyLocation();
                if (location != null) {
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 17));
                }
            }
        });
        // The client reports to onLocationChanged; loadData starts it and the first callback stops
        // it.
        client = new AMapLocationClient(this);
        client.setLocationListener(this);

        // 通过此接口来监听地图的变化
        aMap.setOnCameraChangeListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initMarker();

        // Created here but shown only in loadData.
        dialog = new LoadingDialog(this, "定位中...");
    }

    private void initMarker() {
        // The title becomes the marker's info-window text; the position is set on each camera
        // stop.
        markerOptions = new MarkerOptions();
        markerOptions.title("拖动地图，使此图标显示到您想去的位置");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The client is stopped, then released.
        if (null != client) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            client.stopLocation();
            client.onDestroy();
        }
    }

    @OnClick({R.id.iv_delete, R.id.btn, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Delete and cancel both clear the box and finish without calling setResult, so the caller
        // gets the default cancelled result.
        switch (view.getId()) {
            case R.id.iv_delete:
            case R.id.tv_cancel:
                et_adress.getText().clear();
                finish();
                break;
            case R.id.btn:
                // lat and lon are sent as strings, so 30.9 becomes "30.9".
                MyUtils.hideSoftInput(btn);
                Intent intent = new Intent();
                intent.putExtra("lat", "" + lat);
                intent.putExtra("lon", "" + lon);
                // This is the label's current text, which may come from reverse geocoding or from
                // a picked tip.
                intent.putExtra("address", tvAddress.getText());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog closes on every callback, whether or not the fix succeeded. Stopping the
        // client after the first non-null result makes this a single fix.
        dialog.cancel();
        if (aMapLocation != null) {
            client.stopLocation();
            // Error code 0 means a valid fix, and the camera then moves to it at zoom 17.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                lat = aMapLocation.getLatitude();//获取纬度
                lon = aMapLocation.getLongitude();//获取经度
                LatLng ll = new LatLng(lat, lon);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 17));
                Toast.makeText(this, "定位成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the keyboard while the map is being dragged.
        MyUtils.hideSoftInput(mapView);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target becomes the chosen point, and the marker is rebuilt at the map's pixel
        // centre so it stays fixed on screen.
        if (cameraPosition != null) {
            LatLng latLng = cameraPosition.target;
            lon = latLng.longitude;
            lat = latLng.latitude;
            markerOptions.position(latLng);
            if (marker != null) {
                marker.remove();
            }
            marker = aMap.addMarker(markerOptions);
            marker.setPositionByPixels(middle[0], middle[1]);
            marker.showInfoWindow();
            // Requests the address within a 200 radius of the new centre; the answer comes back in
            // onRegeocodeSearched. The station request takes the coordinates as strings.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
            LogUtil.e("当前经纬度：" + lon + "," + lat);
            getStations(""+lat,""+lon);
        }
    }

    private void getStations(String aLat, String   aLon) {
        NearDao.getInstance().getNearStation(getBaseContext(), aLat, aLon, new BaseCallBack() {
            @Override
            public void success(Object object) {
                // Removes the previous station markers from the map before the new ones are drawn.
                if (list_marker.size() > 0){
                    for (int i = 0; i < list_marker.size(); i++) {
                        Marker marker = list_marker.get(i);
                        marker.remove();
                    }
                }
                NearStationBean nearStationBean = (NearStationBean) object;
                List<NearStationBean.JsondataBean> jsondata = nearStationBean.getJsondata();
                list_station.clear();
                list_station.addAll(jsondata);
                drawStation(list_station);
            }

            @Override
            public void fail(Object object) {
                Toast.makeText(getBaseContext(), (String) object, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void drawStation(List<NearStationBean.JsondataBean> list_station) {
        // Each station gets its own inflated tag view as its icon. Its latitude and longitude
        // strings go through Double.parseDouble, which throws NumberFormatException on non-numeric
        // text and ends the loop at that station.
        for (int i = 0; i < list_station.size(); i++) {
            NearStationBean.JsondataBean station = list_station.get(i);
            MarkerOptions options = new MarkerOptions();
            //在地图上画出附近的站点
            View inflate = getLayoutInflater().inflate(R.layout.map_tag, null);
            ImageView iv_tag = (ImageView) inflate.findViewById(R.id.iv_tag);
            iv_tag.setImageResource(R.drawable.stop_tag);
            options.icon(BitmapDescriptorFactory.fromView(inflate));
            Marker marker = aMap.addMarker(options);
            // Attaches the station bean to its marker so marker handlers can read it back.
            marker.setObject(station);
            String latitude = station.getLatitude();
            String longitude = station.getLongitude();
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            marker.setPosition(latLng);
            list_marker.add(marker);
        }
    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Every level of the result is checked before use; a missing part only produces a toast.
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            LogUtil.e("当前地点:"+formatAddress);
            // The prefixes are stripped in province, city, district order, because each is removed
            // only when the text starts with it. For example, "PCDStreet" with province "P", city
            // "C" and district "D" becomes "CDStreet", then "DStreet", then "Street".
            formatAddress = stripPrefix(formatAddress, result.getRegeocodeAddress().getProvince());
            formatAddress = stripPrefix(formatAddress, result.getRegeocodeAddress().getCity());
            formatAddress = stripPrefix(formatAddress, result.getRegeocodeAddress().getDistrict());
            address = formatAddress;
            tvAddress.setText(address);
        } else {
            Toast.makeText(this, "无法获取该点位置信息", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the text without the prefix when it starts with it, and the text unchanged
     * otherwise; a null prefix leaves the text as it is.
     */
    private String stripPrefix(String text, String prefix) {
        if (prefix != null && text.startsWith(prefix)) {
            return text.substring(prefix.length());
        }
        return text;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        LogUtil.e("onGetInputtips: "+tipList.toString());
        // Replaces the adapter's backing list in place with the new tips.
        searchStations.clear();
        searchStations.addAll(tipList);
        mAdapter.notifyDataSetChanged();
    }
}
