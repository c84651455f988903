package com.lorrevex.drivers.utils;

import android.util.Log;

/**
 * The app's own logger (to Logcat), switched on or off by init.
 */
public class LogUtils {

    private static final String TAG = "LorreVex";
    private static boolean enabled = true;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
