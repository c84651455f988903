/*
 * Hands the named assets file to Json2ListUtils.getJson and returns that result unchanged.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;

/**
 * 读取assets文件
 */
public class ReadAssetsFileUtil {

    public static String getJson(Context context, String fileName) {
        return Json2ListUtils.getJson(context, fileName);
    }
}
