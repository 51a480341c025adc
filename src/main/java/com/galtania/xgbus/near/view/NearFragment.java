/*
 * Shows a map with a pin at its centre. After each camera move it queries the stations near the
 * centre and draws them as markers. init sets up the map, moves it to the coordinates saved in
 * shared preferences and creates the loading dialog. When the camera settles, onCameraChangeFinish
 * re-pins the centre and calls getStations, whose success replaces list_marker with fresh markers
 * drawn by drawStation. Tapping a station marker opens its info window, and tapping the window
 * opens ChangeLineActivity. The MapView lifecycle is forwarded from the fragment callbacks.
 */
package com.galtania.xgbus.near.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.NearStationBean;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.near.adapter.MyInfoWindowAdapter;
import com.galtania.xgbus.near.dao.NearDao;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NearFragment extends BaseFragment implements AMap.OnCameraChangeListener {

    @BindView(R.id.mapView)
    MapView mapView;
    Unbinder unbinder;
    private AMap aMap;
    /**
     * Created in initMap and destroyed in onDestroyView.
     */
    private AMapLocationClient client;
    /**
     * Shared options for the centre pin. Its icon is set once, and its position is updated on
     * every camera change.
     */
    private MarkerOptions options;

    /**
     * Holds the stations from the last successful response.
     */
    private List<NearStationBean.JsondataBean> list_station = new ArrayList<>();
    /**
     * The station markers currently on the map. Whether a tapped marker is in this list decides if
     * its info window opens.
     */
    private List<Marker> list_marker = new ArrayList<>();
    /**
     * lat and lon hold the last camera target, in degrees.
     */
    private double lat;
    private double lon;
    private String latitude;
    private String longitude;
    private int time;
    private LoadingDialog dialog;
    /**
     * The current centre pin. onCameraChangeFinish removes only the marker this field points to.
     */
    private Marker marker;
    /**
     * Pixel x,y of the map view's center, filled in onHiddenChanged and onCameraChangeFinish.
     */
    private int[] middle;

    private static NearFragment fragment;
    /**
     * Returns one shared fragment, created on the first call.
     */
    public static NearFragment getInstance(){
        if(fragment==null){
            fragment = new NearFragment();
        }
        return fragment;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_bus_near;
    }

    @Override
    protected void init() {
        // initMap must run first because getlocation uses aMap.
        initMap();
        getlocation();
        dialog = new LoadingDialog(getActivity(),"加载中...");
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        //显示指南针
        settings.setCompassEnabled(true);
        //设置地图旋转手势
        settings.setRotateGesturesEnabled(true);
        //设置显示比例尺
        settings.setScaleControlsEnabled(true);
        //定位当前位置
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        //读出sp里存好的经纬度，设定地图显示的位置
        String latitude = SystemUtil.getSharedString("latitude");
        String longitude = SystemUtil.getSharedString("longitude");
        // The camera moves only when both stored strings are non-empty. parseDouble throws if
        // either string is not a number.
        if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
            LatLng latLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng,16);
            aMap.moveCamera(update);
        }
        //当前地图加载完成
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // getMyLocation is null until a location fix exists.
                Location location = aMap.getMyLocation();
                //尚未取得定位时不移动地图
                if (location == null) {
                    return;
                }
                LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng,16);
                aMap.moveCamera(update);
            }
        });
        //高德地图自带定位图标
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        client = new AMapLocationClient(getActivity());
        //地图位置发生变化
        aMap.setOnCameraChangeListener(this);
        //设置infoWindow
        aMap.setInfoWindowAdapter(new MyInfoWindowAdapter(getActivity()));
        //marker配置
        options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei));
        //记录地图中心点坐标的数组
        middle = new int[2];
    }

    @Override
    protected void initEvent() {
        //Marker点击监听
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only station markers consume the tap and show their window. Any other marker,
                // such as the centre pin, returns false and gets the map's default handling.
                if(list_marker.contains(marker)){
                    marker.showInfoWindow();//弹出对话框
                    return true;
                }
                return false;
            }
        });
        //InfoWindow点击监听
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(getActivity(), ChangeLineActivity.class);
                // drawStation sets the bean as the marker's object, which supplies the station
                // name and its latitude and longitude strings.
                NearStationBean.JsondataBean bean = (NearStationBean.JsondataBean) marker.getObject();
                intent.putExtra("name",bean.getStrstation());
                intent.putExtra("lat",bean.getLatitude());
                intent.putExtra("lon",bean.getLongitude());
                startActivity(intent);
            }
        });
    }

    /**
     * 该界面显示/隐藏的监听器
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. The 500 ms delay lets the map view be laid
        // out first; before layout, right minus left is 0 and the pin would land at 0,0. A view
        // 1080 px wide gives x = 540.
        if(!hidden){
            //延时计算地图中心点，并在中心放置定位标记
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //计算地图中心点坐标
                    middle[0] = (mapView.getRight() - mapView.getLeft()) / 2;//x坐标
                    middle[1] = (mapView.getBottom() - mapView.getTop())/2;//y坐标
                    LogUtil.e("x:" + middle[0] + ",y:" + middle[1]);
                    marker = aMap.addMarker(options);
                    marker.setPositionByPixels(middle[0],middle[1]);
                    marker.showInfoWindow();
                }
            },500);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwards the saved state so the MapView can restore itself.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // aMap is set to null here, so a network response that arrives later hits the aMap == null
        // check in success and draws nothing.
        mapView.onDestroy();
        if(client!=null){
            client.onDestroy();
        }
        aMap = null;
        unbinder.unbind();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图移动结束后，取屏幕中心的经纬度，再去查询附近站点。
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // cameraPosition.target is the map point at the centre of the view once the move ends.
        if(cameraPosition!=null){
            LatLng latLng = cameraPosition.target;
            this.lon = latLng.longitude;
            this.lat = latLng.latitude;
            options.position(latLng);
            if(marker!=null){
                marker.remove();
            }
            marker = aMap.addMarker(options);
            middle[0] = mapView.getWidth() / 2;
            middle[1] = mapView.getHeight() / 2;
            // The pin is fixed to screen pixels rather than a map coordinate. For a view 1080 by
            // 1500 px it sits at 540, 750.
            marker.setPositionByPixels(middle[0],middle[1]);
            marker.showInfoWindow();
            LogUtil.e("当前经纬度：" + lon + "," + lat);
            //调用接口，查找附近站点
            getStations(lat + "",lon + "");
        }
    }

    private void getStations(String latitude, String longitude) {
        NearDao.getInstance().getNearStation(getActivity(), latitude, longitude, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // The view may have been destroyed while the request was in flight.
                if(aMap==null){
                    return;
                }
                //清空地图上原有的所有站点的的Marker
                if(list_marker.size()>0){
                    for (int i = 0; i < list_marker.size(); i++) {
                        list_marker.get(i).remove();
                    }
                    list_marker.clear();
                }
                List<NearStationBean.JsondataBean> list = ((NearStationBean) data).getJsondata();
                // Clearing and refilling keeps the same list object.
                list_station.clear();
                list_station.addAll(list);
                drawStation(list_station);
            }

            @Override
            public void fail(Object data) {
                // NearDao always passes fail a message string.
                Toast.makeText(getActivity(), (String) data, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 在地图上画出附近站点
     * @param list_station
     */
    private void drawStation(List<NearStationBean.JsondataBean> list_station) {
        for (int i = 0; i < list_station.size(); i++) {
            NearStationBean.JsondataBean bean = list_station.get(i);
            // A fresh local options object per station, separate from the field used for the
            // centre pin.
            MarkerOptions options = new MarkerOptions();
            View contents = getLayoutInflater().inflate(R.layout.map_tag, null);
            ImageView iv_tag = (ImageView) contents.findViewById(R.id.iv_tag);
            iv_tag.setImageResource(R.drawable.stop_tag);
            // The marker icon is rendered from the inflated map_tag view.
            options.icon(BitmapDescriptorFactory.fromView(contents));
            Marker marker = aMap.addMarker(options);
            // Attaching the bean lets MyInfoWindowAdapter and the info-window click listener read
            // the station's data.
            marker.setObject(bean);
            String latitude = bean.getLatitude();
            String longitude = bean.getLongitude();
            // The station coordinates arrive as strings. parseDouble throws if one of them is not
            // a number.
            LatLng latLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
            marker.setPosition(latLng);
            list_marker.add(marker);
        }
    }

    @Subscribe
    public void getlocation(){
        // Moves the camera to the saved coordinates at zoom 16. It needs aMap, so it runs only
        // after initMap.
        String latitude = SystemUtil.getSharedString("latitude");
        String longitude = SystemUtil.getSharedString("longitude");
        if(latitude!=null){
            LatLng latLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng,16);
            aMap.moveCamera(update);
        }
    }

}
