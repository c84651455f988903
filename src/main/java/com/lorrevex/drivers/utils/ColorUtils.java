package com.lorrevex.drivers.utils;

/**
 * Maps integer type codes to opaque ARGB colors. Types 2 and 9 give red, 3 and 8 yellow, 4 and 10
 * green, 5 magenta and 6 cyan.
 */
public class ColorUtils {
    public static int getColorInt(int type) {
        // The fallback is opaque blue for any other code, such as 0, 1, 7, 11 or negatives.
        int color = 0xff0000ff;
        switch (type) {
            case 2:
            case 9:
                color = 0xffff0000;
                break;
            case 3:
            case 8:
                color = 0xffffff00;
                break;
            case 4:
            case 10:
                color = 0xff00ff00;
                break;
            case 5:
                color = 0xffff00ff;
                break;
            case 6:
                color = 0xff00ffff;
                break;
        }
        return color;
    }
}
