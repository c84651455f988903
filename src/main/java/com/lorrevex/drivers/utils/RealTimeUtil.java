/*
 * Turns a stored use-car time into a short label relative to the device's current date, comparing
 * calendar days rather than hours elapsed.
 */
package com.lorrevex.drivers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 用车时间显示
 */
public class RealTimeUtil {

    /**
     * The use-car time "yyyy-MM-dd HH:mm[:ss]" as a short text relative to today: "今天 08:30",
     * "明天 08:30", or "05月06日 08:30". Text that does not parse is returned unchanged.
     */
    public static String getUpCarTime(String useCarTime) {
        if (useCarTime == null) {
            return "";
        }
        Date date;
        try {
            // parse reads only as far as the pattern needs, so a trailing ":ss" is accepted and
            // the seconds are dropped.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(useCarTime);
        } catch (ParseException e) {
            return useCarTime;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(target, today)) {
            return "今天 " + hm;
        }
        // Adding a day rolls over month and year ends, so on 12-31 a time on 01-01 of the next
        // year still shows as 明天.
        today.add(Calendar.DAY_OF_YEAR, 1);
        if (sameDay(target, today)) {
            return "明天 " + hm;
        }
        // Yesterday, earlier days and days after tomorrow all land here, without the year.
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Year plus day-of-year pins one calendar date in the default time zone.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
