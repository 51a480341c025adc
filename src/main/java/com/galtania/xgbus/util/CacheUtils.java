/*
 * Stores and reads strings in the private "cache" preferences file; apply writes to disk in the
 * background, and a missing key reads as null.
 */
package com.galtania.xgbus.util;

import android.content.Context;

/**
 * 数据缓存（SharedPreferences "cache"）
 */
public class CacheUtils {

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, null);
    }
}
