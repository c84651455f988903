package com.lorrevex.drivers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.WindowManager;

import com.lorrevex.drivers.LorreVexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files of the app, kept in named folders ("cost", "mileage", "identify" ...) under the
 * app's files dir.
 */
public class FileUtil {

    /** Path of the last photo written by saveBitmapDegree. */
    private static String imgPath;

    static File dir(String name) {
        File dir = new File(LorreVexApplication.mContext.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Creates the folder if needed and returns its path; "" when it cannot be made.
     */
    public static String initPath(String name) {
        File dir = dir(name);
        return dir.isDirectory() ? dir.getAbsolutePath() : "";
    }

    /**
     * Deletes the files in the folder (the folder itself stays).
     */
    public static void clearFilesCache(String name) {
        File[] files = dir(name).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    public static String getImgPath() {
        return imgPath;
    }

    /**
     * Turns a back-camera picture upright for the current screen rotation and saves it as JPEG
     * in the folder. The path is returned and kept for getImgPath(); null when writing fails.
     */
    public static String saveBitmapDegree(Context context, Bitmap bitmap, String name) {
        int degree = cameraDegree(context);
        Bitmap out = bitmap;
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        String path = write(out, name);
        if (out != bitmap) {
            out.recycle();
        }
        imgPath = path;
        return path;
    }

    /**
     * Degrees to turn the back camera's picture so it shows upright on the screen; 0 when there
     * is no camera information.
     */
    public static int cameraDegree(Context context) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation() * 90;
            return (info.orientation - rotation + 360) % 360;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Writes the bitmap as JPEG (quality 90) to folder/<millis>.jpg; null on failure.
     */
    static String write(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir(name), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
