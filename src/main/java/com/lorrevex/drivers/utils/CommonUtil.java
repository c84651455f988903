package com.lorrevex.drivers.utils;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtil {

    private static long lastClickTime;

    /**
     * 定位服务（GPS或网络定位）是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The city, or the province when no city is known (e.g. for municipalities).
     */
    public static String getCity(String city, String province) {
        return TextUtils.isEmpty(city) ? province : city;
    }

    /**
     * True when the text reads as a number; empty text or a lone decimal point does not.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Two decimals, rounded half up, without grouping, e.g. 1.5 gives "1.50"; the text parses
     * back with Double.valueOf.
     */
    public static String formatDouble(double d) {
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * True when called again within one second of the last accepted click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text does not parse.
     */
    public static long toTimeStamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A duration in seconds as text, e.g. 5400 gives "1小时30分钟", 90 gives "1分钟", 20 gives "20秒".
     */
    public static String getTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        if (h > 0) {
            return h + "小时" + m + "分钟";
        }
        if (m > 0) {
            return m + "分钟";
        }
        return Math.max(seconds, 0) + "秒";
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
