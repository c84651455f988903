package com.lorrevex.drivers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 图片水印与保存
 */
public class Utils {

    /**
     * A copy of the photo with the text (lines split at '\n') in white at its bottom left; null
     * when there is no photo.
     */
    public static Bitmap addWaterMark(Bitmap src, String text, Context context) {
        return mark(src, text, false);
    }

    /**
     * Like addWaterMark, with a dark band behind the text so it stays readable on a light
     * odometer photo.
     */
    public static Bitmap addWaterMarkImg(Bitmap src, String text, Context context) {
        return mark(src, text, true);
    }

    /**
     * Saves the bitmap as JPEG in the named folder of the app's files dir and returns its path;
     * "" when there is nothing to save or writing fails.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        String path = FileUtil.write(bitmap, name);
        return path == null ? "" : path;
    }

    private static Bitmap mark(Bitmap src, String text, boolean band) {
        if (src == null) {
            return null;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text height is 1/30 of the shorter side, e.g. 40 px on a 1200 px wide photo.
        float size = Math.max(12, Math.min(out.getWidth(), out.getHeight()) / 30f);
        paint.setTextSize(size);
        String[] lines = (text == null ? "" : text).split("\n");
        float lineHeight = size * 1.3f;
        float margin = size;
        float top = out.getHeight() - margin - lineHeight * lines.length;
        if (band) {
            Paint bg = new Paint();
            bg.setColor(0x80000000);
            canvas.drawRect(0, top - size / 2, out.getWidth(), out.getHeight(), bg);
        }
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], margin, top + lineHeight * (i + 1) - (lineHeight - size), paint);
        }
        return out;
    }
}
