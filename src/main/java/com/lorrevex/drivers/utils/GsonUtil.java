/*
 * Parses JSON text into an instance of a given class through one shared Gson.
 */
package com.lorrevex.drivers.utils;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
