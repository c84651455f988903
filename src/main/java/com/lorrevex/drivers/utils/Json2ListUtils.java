/*
 * Reads an asset file as UTF-8 text and returns its content, used for JSON data. On an
 * IOException, the text read so far is returned, which may be empty.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @description:Json数据工具类
 */

public class Json2ListUtils {

    /**
     * Opening through the context's AssetManager means fileName is a path inside the app's assets.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so lines are joined without breaks; JSON stays
                // valid because it does not depend on newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
