// Stand-in for the utilcode 1.2x library (not served here; the served 1.30 is AndroidX with another API): time formatting.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }
}
