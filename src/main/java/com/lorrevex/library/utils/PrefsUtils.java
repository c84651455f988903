/*
 * Stores a boolean under a key in the app's default SharedPreferences.
 */
package com.lorrevex.library.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public class PrefsUtils {

    public static void write(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, returning no success
        // flag.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
