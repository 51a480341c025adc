// Stand-in for AMap's location SDK: the location client. Each startLocation reads the device's last
// known fix from the platform LocationManager (GPS, then network, then passive provider), looks up its
// address with android.location.Geocoder where there is one, and hands the result to the listeners
// on the main thread. Without a fix it reports error 13 (12 without location permission).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each call here reports a single result and then stops; the SDK's client, in its default
     * mode, keeps locating and reports again at an interval until stopLocation.
     */
    public void startLocation() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (AMapLocationListener l : listeners) {
                                l.onLocationChanged(result);
                            }
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }

    /**
     * The stub only reads fixes the platform already has cached and never asks for a new one, so a
     * device with no recent fix gets error 13; the SDK itself locates by GPS, Wi-Fi and cell data.
     */
    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(12, "缺少定位权限");
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                fix = lm.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                fix = null;
            }
            if (fix != null) {
                break;
            }
        }
        if (fix == null) {
            return failure(13, "定位失败，由于未获得WIFI列表和可用的基站信息，且GPS当前不可用");
        }
        AMapLocation loc = new AMapLocation(fix);
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                loc.province = text(a.getAdminArea());
                loc.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                loc.district = text(a.getSubLocality());
                loc.street = text(a.getThoroughfare());
                loc.streetNum = text(a.getSubThoroughfare());
                loc.address = text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            }
        } catch (Exception e) {
            // no address for this fix: the parts stay empty
        }
        return loc;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation loc = new AMapLocation("");
        loc.errorCode = code;
        loc.errorInfo = info;
        return loc;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
