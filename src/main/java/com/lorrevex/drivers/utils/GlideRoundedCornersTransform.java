/*
 * A Glide bitmap transformation that first center-crops the image through its parent class and
 * then redraws the cropped bitmap so that only a rounded rectangle, with the rounded corners
 * chosen by a CornerType, is filled. The constructor converts the radius from dp to pixels once,
 * using the application's display density. transform hands the cropped bitmap to roundCrop, which
 * gets an ARGB_8888 target and a shader paint; drawRoundRect turns the corner type into an
 * eight-value radius array that drawPath draws. For Glide's caches, equals treats every instance
 * of this class as equal, and hashCode and the disk cache key both come from the constant ID.
 */
package com.lorrevex.drivers.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.lorrevex.drivers.LorreVexApplication;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 处理图片的圆角问题
 * 在CenterCrop的基础上增加圆角效果
 */

public class GlideRoundedCornersTransform extends CenterCrop {

    private static final int VERSION = 1;
    /**
     * Constant identity string: hashCode and the disk cache key both derive from it, so changing
     * it changes the cache key of every transformed image.
     */
    private static final String ID = "com.lorrevex.driversGlideRoundedCornersTransform.1";
    /**
     * Encoded once with Glide's key CHARSET so that updateDiskCacheKey can feed the same bytes on
     * every call.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    //圆角半径
    private float mRadius;
    //圆角支持的类型
    private CornerType mCornerType;

    /**
     * 将dp转化为px
     */
    public static int dp2px(float dp) {
        // Needs the application instance to exist already, because the screen density is read from
        // its resources.
        Resources resources = LorreVexApplication.getInstance().getResources();
        float px = dp * resources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 gives 8.25, then 8.75, then 8.
        return (int) (px + 0.5f);
    }

    /**
     * 圆角支持的类型枚举
     */
    public enum CornerType {
        /**
         * 所有圆角
         */
        ALL,

        /**
         * 左上圆角
         */
        TOP_LEFT,

        /**
         * 右上圆角
         */
        TOP_RIGHT,

        /**
         * 左下圆角
         */
        BOTTOM_LEFT,

        /**
         * 右下圆角
         */
        BOTTOM_RIGHT,

        /**
         * 上面两个圆角
         */
        TOP,

        /**
         * 下面两个圆角
         */
        BOTTOM,

        /**
         * 左面两个圆角
         */
        LEFT,

        /**
         * 右面两个圆角
         */
        RIGHT,

        /**
         * 左上和右下两个圆角
         */
        TOP_LEFT_BOTTOM_RIGHT,

        /**
         * 右上和左下两个圆角
         */
        TOP_RIGHT_BOTTOM_LEFT,

        /**
         * 左上，右上和右下3个圆角
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,

        /**
         * 右上，右下和左下3个圆角
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * 构造函数
     *
     * @param radius     圆角半径
     * @param cornerType 圆角类型
     */
    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        super();
        // mRadius holds pixels from here on: 3 dp at density 3.0 is stored as 9.
        this.mRadius = dp2px(radius);
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the corners are rounded on the bitmap already cut to outWidth by
        // outHeight rather than on the raw source.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null crop result passes through without drawing.
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        //获取图片
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        // If the pool gives back nothing, a new bitmap of the same size and config is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // Every draw below goes into the target bitmap, not into the source.
        Canvas canvas = new Canvas(bitmap);

        //画笔
        Paint paint = new Paint();

        //绘制器
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Through the shader, filling a path copies source pixels only inside that path, so
        // corners outside the rounded outline get no source pixels; CLAMP only matters at the
        // edges because both bitmaps have the same size.
        paint.setShader(shader);
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);

        //填充的矩形
        Path path = new Path();
        // The path covers the whole bitmap; the corner type only sets which corners curve.
        drawRoundRect(canvas, paint, path, width, height);
        return bitmap;
    }

    /**
     * 填充圆角矩形的方法
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each array holds x and y radius pairs in the order Path.addRoundRect expects: top-left,
        // top-right, bottom-right, bottom-left. For example, TOP gives {r, r, r, r, 0, 0, 0, 0},
        // so only the two upper corners curve.
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            default:
                // Reached only by a CornerType constant that has no case above; such an image then
                // fails when it is drawn.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] radiusArr, Canvas canvas, Paint paint, Path path, int w, int h) {
        // The rectangle spans the full bitmap, from (0, 0) to (w, h).
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, radiusArr, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Only the class is compared; radius and corner type play no part.
        return o instanceof GlideRoundedCornersTransform;
    }

    @Override
    public int hashCode() {
        // Matches equals: every instance hashes the same.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key gets only the ID bytes.
        messageDigest.update(ID_BYTES);
    }
}
