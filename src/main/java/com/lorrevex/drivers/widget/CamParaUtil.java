/*
 * Static camera helpers: open a camera by index without throwing, and pick the largest size with
 * an exact 16:9 shape for landscape or portrait.
 */
package com.lorrevex.drivers.widget;

import android.hardware.Camera;

import java.util.List;

/**
 * 封装自定义相机类
 */
public class CamParaUtil {

    /*打开相关媒体图像设备*/
    public static Camera openCamera (int index) {
        Camera camera = null;
        try {
            // Failures from Camera.open are swallowed, so the result is null and callers must
            // check it.
            camera = Camera.open (index);
        } catch (Exception e) {

        }
        return camera;
    }


    /*根据图片尺寸获取最佳宽高*/
    //自订相机显示的最合适的宽高
    //宽和高为16/9
    public static Camera.Size getBestSize (List<Camera.Size> sizes) {
        Camera.Size bestSize = null;

        //屏幕适配 得到高和宽
        for(Camera.Size s : sizes) {
            // Any exact 16:9 pair, such as 1920/1080 or 1280/720, divides to the same float
            // 1.7777778f and passes the equality test; 1280x960 does not. The result is null if
            // nothing matches.
            float p = (float)(s.width)/ (float)(s.height);
            //选取宽高比为16/9且宽度最大的尺寸
            if (p == 1.7777778f && (bestSize==null || s.width > bestSize.width)) {

                bestSize = s;
            }
        }
        return bestSize;
    }

    /*根据图片尺寸获取竖屏最佳宽高*/
    //高和宽为16/9
    public static Camera.Size getBestSizePortrait (List<Camera.Size> sizes) {
        Camera.Size bestSize = null;
        //屏幕适配 选取宽和高合适的尺寸
        for (Camera.Size s : sizes) {
            float p = (float)(s.height)/ (float)(s.width);
            if (p == 1.7777778f && (bestSize==null || s.height > bestSize.height)) {

                bestSize = s;
            }
        }
        return bestSize;
    }

}
