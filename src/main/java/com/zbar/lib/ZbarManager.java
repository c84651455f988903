package com.zbar.lib;

import com.dtr.zbar.build.ZBarDecoder;

/**
 * Decodes a camera frame's Y plane, optionally only the crop rectangle (x, y, cropW, cropH),
 * which is kept inside the frame.
 */
public class ZbarManager {

    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropW, int cropH) {
        if (!isCrop) {
            return new ZBarDecoder().decodeRaw(data, width, height);
        }
        x = Math.max(0, Math.min(x, width));
        y = Math.max(0, Math.min(y, height));
        cropW = Math.min(cropW, width - x);
        cropH = Math.min(cropH, height - y);
        if (cropW <= 0 || cropH <= 0) {
            return null;
        }
        byte[] crop = new byte[cropW * cropH];
        for (int row = 0; row < cropH; row++) {
            System.arraycopy(data, (y + row) * width + x, crop, row * cropW, cropW);
        }
        return new ZBarDecoder().decodeRaw(crop, cropW, cropH);
    }
}
