// Stand-in for the Baidu Map SDK (not served here): a marker icon, kept as a bitmap or a drawable resource id.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** Lets go of the bitmap; the caller's Bitmap itself is left alone. */
    public void recycle() {
        bitmap = null;
    }
}
