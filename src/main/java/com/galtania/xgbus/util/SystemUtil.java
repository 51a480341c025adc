package com.galtania.xgbus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide SharedPreferences ("xgbus"). getSharedString gives null for a key never written.
 */
public class SystemUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences("xgbus", Context.MODE_PRIVATE);
    }

    public static String getSharedString(String key) {
        return sp().getString(key, null);
    }

    public static void setSharedString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getSharedBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setSharedBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Stored as text, so getSharedString reads it back.
     */
    public static void setSharedDouble(String key, double value) {
        sp().edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * A list of Serializable items, kept as Base64 of its Java serialization.
     */
    public static void putList(String key, List<?> list) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(new ArrayList<Object>(list));
            out.close();
            setSharedString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(String key) {
        String s = getSharedString(key);
        if (s == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前 app 的版本名
     */
    public static String getSystemVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
