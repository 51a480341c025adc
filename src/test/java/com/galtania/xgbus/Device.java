package com.galtania.xgbus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.galtania.xgbus.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone the app runs on under Robolectric: permissions granted, storage mounted, a location fix; and the
 * app's process, which ends after each test (see {@link AppTest}).
 */
public final class Device {

    public static final double LAT = 30.9201;
    public static final double LON = 113.9203;
    /** one SD card for all tests, as on a phone */
    private static Path sdcard;
    /** the app's own static fields as a new process has them (see close) */
    private static Map<Field, Object> firstValues;
    /** the screens the test created, with whether each is started / resumed */
    private static final Map<Activity, boolean[]> screens = new LinkedHashMap<>();

    private Device() {
    }

    /** the stand-in server; permissions granted, the SD card mounted, a last known fix near 30.92N 113.92E */
    public static void ready() {
        TestSupport.server();
        if (firstValues == null) {
            firstValues = statics();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        try {
            if (sdcard == null) {
                sdcard = Files.createTempDirectory("xgbus-sdcard");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setFix(LAT, LON);
        screens.clear();
        app.registerActivityLifecycleCallbacks(new Tracker());
    }

    /**
     * The app's process ends, as if the phone closed it: no request it sent answers any more, its screens are
     * destroyed, its worker threads are waited for, and its statics go back to a new process's values
     * (Robolectric keeps one class loader for all tests, so singleton fragments, Acp with its context, the
     * tap guards and EventBus would otherwise carry over into the next test).
     */
    public static void close() throws Exception {
        try {
            cancelRequests(false);
            List<Activity> open = new ArrayList<>(screens.keySet());
            for (int i = open.size() - 1; i >= 0; i--) {
                destroy(open.get(i));
            }
        } finally {
            screens.clear();
            long end = System.currentTimeMillis() + 5_000;
            while (working() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            cancelRequests(true);
            for (Map.Entry<Field, Object> e : firstValues.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
            ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            ReflectionHelpers.callStaticMethod(com.bumptech.glide.Glide.class, "tearDown");
        }
    }

    private static void cancelRequests(boolean stop) {
        MyApplication app = MyApplication.getInstance();
        RequestQueue queue = app == null ? null : ReflectionHelpers.getField(app, "mRequestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            if (stop) {
                queue.stop();
            }
        }
    }

    private static void destroy(Activity a) {
        boolean[] state = screens.get(a);
        if (a.isDestroyed()) {
            return;
        }
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        if (state[1]) {
            system.callActivityOnPause(a);
        }
        if (state[0]) {
            system.callActivityOnStop(a);
        }
        system.callActivityOnDestroy(a);
    }

    /** true when every request the app sent has had its reply handled and no worker thread of the app's is at work */
    public static boolean settled() {
        MyApplication app = MyApplication.getInstance();
        RequestQueue queue = app == null ? null : ReflectionHelpers.getField(app, "mRequestQueue");
        if (queue != null) {
            Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
            synchronized (current) {
                if (!current.isEmpty()) {
                    return false;
                }
            }
        }
        return !working();
    }

    /** a thread of the app's (or a stand-in's) still at work: an HTTP post, a search, a location fix */
    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : t.getValue()) {
                String c = frame.getClassName();
                if ((c.startsWith("com.galtania.xgbus.") && !c.startsWith("com.galtania.xgbus.server."))
                        || c.startsWith("com.amap.") || c.startsWith("cn.aigestudio.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The non-final static fields of the app's own classes (and of the stand-ins built with it) of a primitive type,
     * String or the class itself (a singleton), with their values before the first test ran any screen (every
     * Robolectric test is an AppTest): those a new process has. Fields of other types are set by the code that
     * uses them.
     */
    private static Map<Field, Object> statics() {
        Map<Field, Object> values = new LinkedHashMap<>();
        try {
            URL here = Device.class.getClassLoader().getResource("com/galtania/xgbus/base/MyApplication.class");
            Path root = Paths.get(here.toURI()).getParent().getParent().getParent().getParent().getParent();
            List<String> names = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(
                        root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "")));
            }
            for (String name : names) {
                String source = name.replaceAll("\\$.*", "").replace('.', '/') + ".java";
                if (!new File("src/main/java", source).exists() && !new File("stubs/java", source).exists()) {
                    continue; // a library's class (the AARs' classes are unpacked here too)
                }
                Class<?> c = Class.forName(name, false, Device.class.getClassLoader());
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()
                            && (f.getType().isPrimitive() || f.getType() == String.class || f.getType() == c)) {
                        f.setAccessible(true);
                        values.put(f, f.get(null));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** follows the screens the test creates through their lifecycle */
    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity a, Bundle saved) {
            state(a);
        }

        private static boolean[] state(Activity a) {
            return screens.computeIfAbsent(a, k -> new boolean[2]);
        }

        @Override
        public void onActivityStarted(Activity a) {
            state(a)[0] = true;
        }

        @Override
        public void onActivityResumed(Activity a) {
            state(a)[1] = true;
        }

        @Override
        public void onActivityPaused(Activity a) {
            state(a)[1] = false;
        }

        @Override
        public void onActivityStopped(Activity a) {
            state(a)[0] = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle out) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            screens.remove(a);
        }
    }

    public static void setFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    public static void noFix() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    }

    /** a picture in the phone's album: a 300x200 JPEG file */
    public static Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
