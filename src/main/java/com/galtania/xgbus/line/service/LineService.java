/*
 * Keeps a foreground notification (id 1) that reports how far a bus is from a chosen station.
 * onCreate registers the service with EventBus and posts a "no departure" notification.
 * onStartCommand stores the line, direction, station coordinates and station position from the
 * starting intent, then rebuilds the tap action. Each posted JsondataBean replaces the
 * notification with the straight-line distance from the station to the bus. When the bean's
 * station number equals the stored position, it becomes a sound-and-vibrate alert instead. Tapping
 * the notification opens HomeActivity with LineDetailActivity3 above it.
 */
package com.galtania.xgbus.line.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.line.view.LineDetailActivity3;
import com.galtania.xgbus.util.LogUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LineService extends Service {

    private MyBinder mBinder = new MyBinder();

    private NotificationCompat.Builder builder;
    private PendingIntent pendingIntent;
    private String lineNo, orientation, lat, lon;
    private int position;

    public LineService() {
    }

    public class MyBinder extends Binder {
        public void startNotify() {
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册EventBus
        EventBus.getDefault().register(this);
        // The fields are still null here, so the first tap action carries null extras;
        // onStartCommand calls setDetailIntent again once they are read.
        setDetailIntent();
        builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("到站提醒").setContentText("暂无发车信息")
                .setContentIntent(pendingIntent);
        // Every update reuses id 1, so each startForeground call replaces the shown notification
        // instead of adding another.
        startForeground(1, builder.build());
    }

    //接收到的数据
    @Subscribe
    public void getBusInfo(On_Station_Bean.JsondataBean bean) {
        double latFor = bean.getLatitude();
        double lotFor = bean.getLongitude();
        // Distance in metres from the station (the lat/lon strings stored by onStartCommand) to
        // the bus, truncated to a whole number.
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), new LatLng(latFor, lotFor));
        LogUtil.e("距离：" + distance);
        builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("到站提醒").setContentText("距离站点:" + parseDistance(distance))
                .setContentIntent(pendingIntent);
        startForeground(1, builder.build());
        LogUtil.e("position:" + position);
        LogUtil.e("station_no:" + bean.getStation_no());
        // Only a bean for the chosen station triggers the alert; any other bean just refreshes the
        // distance text.
        if (position == bean.getStation_no()) {
            doSth(distance);//在合适的位置执行一些动作
        }
    }

    /**
     * Above 1000 metres it divides by 1000 and keeps up to two decimals, so 1500 gives "1.5千米" and
     * 1234 gives "1.23千米"; exactly 1000 stays "1000米".
     */
    public String parseDistance(int distance) {
        String s = "";
        DecimalFormat df = new DecimalFormat("0.##");
        if (distance > 1000) {
            Double dis = distance * 1.0 / 1000;
            s = df.format(dis);
            s = s + "千米";
        } else {
            s = distance + "米";
        }
        return s;
    }

    private void doSth(int distance){
        // Same id 1, now with the default sound and vibration so the arrival is noticed.
        builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("车辆即将到站").setContentText("请做好上车准备").setDefaults(NotificationCompat.DEFAULT_SOUND
                        |NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent);
        startForeground(1, builder.build());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lineNo = intent.getStringExtra("lineNo");
        orientation = intent.getStringExtra("orientation");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        position = intent.getIntExtra("position", 0);
        setDetailIntent();
        // If the process is killed, the system restarts the service and delivers this last intent
        // again, so the stored fields come back.
        return START_REDELIVER_INTENT;
    }

    private void setDetailIntent() {
        Intent intent1 = new Intent(LineService.this, HomeActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent2 = new Intent(LineService.this, LineDetailActivity3.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.putExtra("lineNo", lineNo);
        intent2.putExtra("orientation", orientation);
        intent2.putExtra("lat", lat);
        intent2.putExtra("lon", lon);
        Intent[] intents = {intent1, intent2};
        // Request code 1 with FLAG_UPDATE_CURRENT keeps a single PendingIntent whose extras are
        // replaced on each call. Opening it builds a back stack of HomeActivity, then
        // LineDetailActivity3.
        pendingIntent = PendingIntent.getActivities(LineService.this, 1, intents, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        LogUtil.e("onDestory");
        super.onDestroy();
    }

}
