// Stand-in for AMap's 3D map SDK: the map controller. Keeps the camera, markers, polylines and
// listeners as state, places markers on its MapView by Web Mercator projection, and calls the
// listeners as the map does: camera change (+ finish) after each move, marker click, info window
// (built by the InfoWindowAdapter) and its click, map loaded once the view is attached.
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Size in pixels of the whole world at zoom 0. */
    static final double TILE = 256;

    private static final class Item {
        LatLng position;
        int[] pin;
        float anchorU, anchorV;
        ImageView view;
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, Item> markers = new LinkedHashMap<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The style is kept but never read here; the SDK uses it to draw and configure the my-location
     * layer.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Here this flag only decides whether getMyLocation answers; the SDK also starts locating and
     * draws the device's position on the map, which this stub never draws.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The device's last known fix while the my-location layer is on; null without one or without permission. */
    public Location getMyLocation() {
        // The stub reads the platform's last known fix at each call, whereas the SDK returns the
        // position its my-location layer last located.
        Context app = view.getContext().getApplicationContext();
        if (!myLocationEnabled
                || app.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && app.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null) {
                    return fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next
            }
        }
        return null;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, long duration, final CancelableCallback callback) {
        // The camera jumps to its end at once, and onCameraChange is posted only once; the SDK
        // moves the camera over the duration, reports onCameraChange along the way, and calls
        // onCancel when a move is cut short, which this stub never calls.
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        placeAll();
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, duration);
    }

    public Polyline addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
        return new Polyline(options);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options.getTitle());
        Item item = new Item();
        item.position = options.getPosition();
        item.anchorU = options.getAnchorU();
        item.anchorV = options.getAnchorV();
        item.view = new ImageView(view.getContext());
        if (options.getIcon() != null) {
            options.getIcon().applyTo(item.view);
        }
        item.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
            }
        });
        view.addView(item.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (infoWindow != null) {
            infoWindow.bringToFront();
        }
        markers.put(marker, item);
        place(marker);
        return marker;
    }

    // ---- called by Marker ----

    public void placeMarker(Marker marker, LatLng position) {
        Item item = markers.get(marker);
        if (item != null) {
            item.position = position;
            item.pin = null;
            place(marker);
        }
    }

    public void pinMarker(Marker marker, int x, int y) {
        Item item = markers.get(marker);
        if (item != null) {
            item.pin = new int[]{x, y};
            place(marker);
        }
    }

    public void showInfoWindow(final Marker marker) {
        if (!markers.containsKey(marker)) {
            return;
        }
        hideInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // Contents from the adapter are shown bare here, while the SDK wraps them in the
                // frame of its default info window.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // The default here is a plain box with the title alone; the SDK's default window also
        // shows the marker's snippet.
        if (window == null && marker.getTitle() != null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            title.setBackgroundColor(Color.WHITE);
            title.setPadding(16, 8, 16, 8);
            window = title;
        }
        if (window == null) {
            return;
        }
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoMarker = marker;
        infoWindow = window;
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        place(marker);
    }

    public void removeMarker(Marker marker) {
        Item item = markers.remove(marker);
        if (item != null) {
            view.removeView(item.view);
        }
        if (marker == infoMarker) {
            hideInfoWindow();
        }
    }

    // ---- called by MapView ----

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    void placeAll() {
        for (Marker marker : markers.keySet()) {
            place(marker);
        }
        view.invalidate();
    }

    void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Every polyline gets this one fixed colour, whereas the SDK draws each line in the colour
        // set on its PolylineOptions.
        paint.setColor(0xFF3C8CE7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (PolylineOptions line : polylines) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                float[] s = toScreen(p);
                if (path.isEmpty()) {
                    path.moveTo(s[0], s[1]);
                } else {
                    path.lineTo(s[0], s[1]);
                }
            }
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
    }

    // ---- projection ----

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float[] toScreen(LatLng p) {
        double scale = TILE * Math.pow(2, camera.zoom);
        return new float[]{
                (float) ((worldX(p.longitude) - worldX(camera.target.longitude)) * scale + view.getWidth() / 2.0),
                (float) ((worldY(p.latitude) - worldY(camera.target.latitude)) * scale + view.getHeight() / 2.0)};
    }

    private void place(Marker marker) {
        Item item = markers.get(marker);
        float[] at = item.pin != null ? new float[]{item.pin[0], item.pin[1]}
                : item.position != null ? toScreen(item.position) : null;
        item.view.setVisibility(at == null ? View.GONE : View.VISIBLE);
        if (at == null) {
            return;
        }
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        item.view.measure(any, any);
        float left = at[0] - item.anchorU * item.view.getMeasuredWidth();
        float top = at[1] - item.anchorV * item.view.getMeasuredHeight();
        item.view.setTranslationX(left);
        item.view.setTranslationY(top);
        if (marker == infoMarker) {
            infoWindow.measure(any, any);
            infoWindow.setTranslationX(at[0] - infoWindow.getMeasuredWidth() / 2f);
            infoWindow.setTranslationY(top - infoWindow.getMeasuredHeight());
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        infoWindow = null;
        infoMarker = null;
    }
}
