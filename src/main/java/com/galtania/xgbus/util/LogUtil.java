/*
 * Logs errors under one tag; String.valueOf turns a null message into the text "null".
 */
package com.galtania.xgbus.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xgbus";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
