/*
 * Formats a millisecond epoch timestamp as text with the given SimpleDateFormat pattern in the
 * default locale.
 */
package com.lorrevex.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String msToString(long ms, String pattern) {
        // A new formatter is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
