// Stand-in for the utilcode 1.2x library (not served here; the served 1.30 is AndroidX with another API): string checks.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
