/*
 * Warns the user a chosen number of stops before a bus reaches their station, through a single
 * foreground notification with id 1. onCreate registers with EventBus, posts the "no departure"
 * notification and loads the alarm ringtone. onStartCommand stores the line, the station
 * coordinates, the position shifted down by one and the "when" choice, and builds the tap action.
 * Each posted bus list is filtered to buses not yet past the warning point. The remaining bus with
 * the highest station number then decides whether the notification shows a distance or an alert
 * with sound and vibration.
 */
package com.galtania.xgbus.line.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LineService2 extends Service {
    private NotificationCompat.Builder builder;
    private PendingIntent pendingIntent;
    private String lineNo, orientation, lat, lon;
    private int position;
    private String when;
    private Uri uri;

    public LineService2() {

    }

    @Override
    public void onCreate() {
        //注册EventBus
        super.onCreate();
        EventBus.getDefault().register(this);
        // pendingIntent is still null at this point, so this first notification has no tap action
        // until a later update replaces it.
        showNoDeparture();
        // The alarm-type ringtone becomes the sound of both alert notifications below.
        uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lineNo = intent.getStringExtra("lineNo");
        orientation = intent.getStringExtra("orientation");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        // station_no counts stops from 0, as the activity does; the checks below count them from 1
        position = intent.getIntExtra("position", 0) - 1;
        when = intent.getStringExtra("when");
        // The notification opens the line of these extras, so the intent is built once they are read.
        Intent intent1 = new Intent(LineService2.this, HomeActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent2 = new Intent(LineService2.this, LineDetailActivity3.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.putExtra("lineNo", lineNo);
        intent2.putExtra("orientation", orientation);
        intent2.putExtra("lat", lat);
        intent2.putExtra("lon", lon);
        Intent[] intents = {intent1, intent2};
        pendingIntent = PendingIntent.getActivities(LineService2.this, 1, intents, PendingIntent.FLAG_UPDATE_CURRENT);
        // Not sticky: only the line screen of this process feeds the service, so the system does not
        // restart it after the process is killed (a sticky restart would call this with a null intent).
        return START_NOT_STICKY;
    }

    /** the foreground notification while no bus is coming to the chosen station */
    private void showNoDeparture() {
        builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("到站提醒").setContentText("暂无发车信息")
                .setContentIntent(pendingIntent);
        startForeground(1, builder.build());
    }

    //接收到的数据
    @Subscribe
    public void getBusInfo(List<On_Station_Bean.JsondataBean> beanList) {
        // Maps the "when" text to how many stops early to alert, from 0 to 5. A null or unlisted
        // value keeps 0, the arrive-now case.
        int flag = 0;
        if ("即将到站".equals(when)) {
            flag = 0;
        } else if ("提前1站".equals(when)) {
            flag = 1;
        } else if ("提前2站".equals(when)) {
            flag = 2;
        } else if ("提前3站".equals(when)) {
            flag = 3;
        } else if ("提前4站".equals(when)) {
            flag = 4;
        } else if ("提前5站".equals(when)) {
            flag = 5;
        }

        // Tests only the first entry of the unsorted list. For example, flag 3 with a first
        // station_no of 2 shows "no departure" and skips the filter.
        if (flag > beanList.get(0).getStation_no()) {
            showNoDeparture();
        } else {
            for (int i = 0; i < beanList.size(); i++) {
                On_Station_Bean.JsondataBean bean2 = beanList.get(i);
                // Keeps buses with station_no - 1 <= position - flag. Example: a position extra of
                // 6 gives position 5; with flag 2 a bus is kept only when station_no <= 4, so
                // station numbers 2, 4 and 7 leave 2 and 4.
                if (bean2.getStation_no() - 1 > position - flag) {
                    beanList.remove(bean2);
                    // Removing shifts the next element into index i, so i steps back to test that
                    // element too.
                    i--;
                }
            }

            //将所有超出的站点筛选之后再重新排列
            Collections.sort(beanList, new Comparator<On_Station_Bean.JsondataBean>() {
                @Override
                public int compare(On_Station_Bean.JsondataBean jsondataBean, On_Station_Bean.JsondataBean jsondataBean2) {
                    return jsondataBean.getStation_no() - jsondataBean2.getStation_no();
                }
            });
            // After the ascending sort, the last entry has the highest remaining station number. A
            // list emptied by the filter has no bus coming, so it shows the "no departure" text.
            if (beanList.isEmpty()) {
                showNoDeparture();
                return;
            }
            On_Station_Bean.JsondataBean bean = beanList.get(beanList.size() - 1);

            double latFor = bean.getLatitude();
            double lotFor = bean.getLongitude();
            // Straight-line metres from the stored station to the chosen bus, truncated to int;
            // lat and lon are the decimal strings read in onStartCommand.
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), new LatLng(latFor, lotFor));
            LogUtil.e("number:" + flag + ",position:" + position + ",station_no:" + bean.getStation_no());
            // Arrive-now alert: with flag 0 and position 5, a bus with station_no 5 and on_station
            // 1 fires it. The vibrate pattern waits 0 ms, vibrates 2 s, pauses 0.5 s, then
            // vibrates 2 s again.
            if (flag == 0 && position == bean.getStation_no() && bean.getOn_station() == 1) {
                builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("车辆即将到站").setContentText("请做好上车准备").setSound(uri)
                        .setVibrate(new long[]{0, 2000, 500, 2000})
                        .setContentIntent(pendingIntent);
                startForeground(1, builder.build());
            } else if (position == bean.getStation_no() + flag - 1 && bean.getOn_station() == 0) {
                builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("车辆即将到站").setContentText("请做好上车准备").setSound(uri)
                        .setVibrate(new long[]{0, 2000, 500, 2000})
                        .setContentIntent(pendingIntent);
                startForeground(1, builder.build());
            } else {
                // Any other case only refreshes the distance text, with no sound or vibration.
                builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("到站提醒").setContentText("距离站点:" + parseDistance(distance))
                        .setContentIntent(pendingIntent);
                startForeground(1, builder.build());
            }
        }
    }

    @Override
    public void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Same formatting as in LineService: 2500 metres gives "2.5千米", while 800 gives "800米".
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

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface; the service is driven only by start
        // intents and EventBus events.
        return null;
    }
}
