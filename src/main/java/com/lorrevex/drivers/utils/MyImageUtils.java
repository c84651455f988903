package com.lorrevex.drivers.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrevex.drivers.LorreVexApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class MyImageUtils {

    /**
     * Decodes an image from assets, e.g. "baidu/icon_mark1.png"; null when it is missing.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        try (InputStream is = LorreVexApplication.mContext.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
