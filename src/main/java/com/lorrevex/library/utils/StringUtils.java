/*
 * Null-safe string checks: emptiness, and mainland mobile-number format.
 */
package com.lorrevex.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A 1, then a digit 3–9, then nine digits: 13800000001 matches, 12800000001 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isMobile(String mobile) {
        // Null gives false instead of throwing.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
