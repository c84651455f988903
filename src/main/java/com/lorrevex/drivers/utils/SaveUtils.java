/*
 * Stores and reads app settings in one private SharedPreferences file named by Constants.SP_NAME,
 * fetched through the application context on every call. Strings and the primitive wrappers keep
 * their own types; any other object is saved as Gson JSON and read back with getObject. Writes go
 * through apply, so they show in memory at once and reach disk in the background.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.constant.Constants;

/**
 * SharedPreferences 存取（文件 Constants.SP_NAME），对象以 Gson JSON 保存
 */
public class SaveUtils {

    private static SharedPreferences sp() {
        return LorreVexApplication.mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Saving null deletes the key, so later reads fall back to their defaults.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Everything else, Double included, becomes JSON text, e.g. 1.5 is kept as the string
            // "1.5".
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    public static String getString(String key) {
        // A missing key reads as "", the same as a saved blank string.
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Unlike save, a null object is written as the text "null" instead of removing the key;
     * getObject then returns null for it.
     */
    public static void saveObject(String key, Object object) {
        sp().edit().putString(key, new Gson().toJson(object)).apply();
    }

    /**
     * 没有保存或解析失败时返回 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Malformed JSON or a mismatched type gives null rather than an exception.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
