/*
 * Static helpers for the legacy android.hardware.Camera API: opening the default camera and
 * choosing the widest 16:9 preview size. A private helper returns a horizontally mirrored copy of
 * a bitmap.
 */
package com.lorrevex.drivers.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.List;

public class CamParaUtil {
    public static Camera openCamera() {
        Camera camera = null;
        try {
            // Any exception from Camera.open, such as the camera being in use or access being
            // denied, is swallowed. The method then returns null, so callers must null-check.
            camera = Camera.open();
        } catch (Exception e) {
        }
        return camera;
    }

    public static Camera.Size getBestSize(List<Camera.Size> mSupportedPreviewSizes) {
        Camera.Size mPreviewSize = null;
        for (Camera.Size size : mSupportedPreviewSizes) {
            // This is an exact float comparison of the width/height ratio. For example, 1920x1080
            // and 1280x720 both give the same float as 16/9, and the wider size wins. Returns null
            // if the list has no matching size.
            if (((float) size.width / (float) size.height) == ((float) 16 / (float) 9)) {
                if (mPreviewSize == null) {
                    mPreviewSize = size;
                } else {
                    if (size.width > mPreviewSize.width) {
                        mPreviewSize = size;
                    }
                }
            }
        }
        return mPreviewSize;
    }


    private Bitmap convertBitmap(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Bitmap convertBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        Matrix matrix = new Matrix();
        // 水平镜像
        matrix.postScale(-1, 1);
        // The Matrix scale of (-1, 1) flips x, and createBitmap returns this new mirrored bitmap,
        // which is the method's result.
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
        canvas.drawBitmap(resizeBmp, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);
        return resizeBmp;
    }
}
