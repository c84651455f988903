package com.lorrevex.library.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Takes a photo with the system camera or picks one from the gallery, through PictureActivity.
 * start(1) opens the camera and answers the caller with request code 1; any other value opens
 * the gallery and answers with request code 16154 (ALBUM). The result intent carries the saved
 * file's path under "IMAGE_PATH", also read by getImagePath.
 */
public class Picture {

    public static final int CAMERA = 1;
    public static final int ALBUM = 16154;
    public static final String IMAGE_PATH = "IMAGE_PATH";

    private final Context context;
    private long maxKB;
    private int aspectX;
    private int aspectY;
    private boolean crop;

    private Picture(Context context) {
        this.context = context;
    }

    /**
     * An Activity receives the result in onActivityResult; with any other context the screen is
     * opened in a new task and no result comes back.
     */
    public static Picture of(Context context) {
        return new Picture(context);
    }

    /** Re-compresses the image until it is at most this size. */
    public Picture withMaxKB(long maxKB) {
        this.maxKB = maxKB;
        return this;
    }

    /** Width:height kept when cropping. */
    public Picture withAspect(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /** Cuts the centre of the image to the aspect given by withAspect. */
    public Picture crop() {
        this.crop = true;
        return this;
    }

    public void start(int type) {
        int requestCode = type == CAMERA ? CAMERA : ALBUM;
        Intent intent = new Intent(context, PictureActivity.class)
                .putExtra(PictureActivity.EXTRA_CAMERA, type == CAMERA)
                .putExtra(PictureActivity.EXTRA_MAX_KB, maxKB)
                .putExtra(PictureActivity.EXTRA_ASPECT_X, crop ? aspectX : 0)
                .putExtra(PictureActivity.EXTRA_ASPECT_Y, crop ? aspectY : 0);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Path of the image a Picture result carries; null when it was cancelled or carries none.
     */
    public static String getImagePath(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getStringExtra(IMAGE_PATH);
    }
}
