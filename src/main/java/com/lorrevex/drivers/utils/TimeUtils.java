package com.lorrevex.drivers.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * The time text in the given pattern as milliseconds; 0 when it does not parse.
     */
    public static long getTimeMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Now as "yyyyMMddHHmmss" (used as a folder in upload keys).
     */
    public static String getCurrentTime() {
        return getNowString(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentTimeYearMonthDay() {
        return getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * Date picker in the app's picker sheet. fromToday limits it to today and later (e.g. an
     * expiry date), untilToday to today and earlier (e.g. a birth or issue date); with both false
     * any date is allowed. Month and day are reported 1-based.
     */
    public static TimePickerView initCustomTimePicker(Context context, String title, boolean fromToday,
                                                      boolean untilToday, final CallBack callBack) {
        Calendar today = Calendar.getInstance();
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                callBack.onTimeSelect(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(today)
                .setTitleText(title)
                .setLayoutRes(com.lorrevex.drivers.R.layout.popup_pickerview, PickerViewUtils.sheet(title, new PickerViewUtils.CallBack() {
                    @Override
                    public void onItemSelect(int option1, int option2, int option3) {
                    }

                    @Override
                    public void onImageViewSelect() {
                        callBack.onImageViewSelect();
                    }

                    @Override
                    public void onBtnOrderSelect() {
                        callBack.onBtnOrderSelect();
                    }
                }));
        if (fromToday || untilToday) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            if (fromToday) {
                end.add(Calendar.YEAR, 100);
            } else {
                start.add(Calendar.YEAR, -100);
            }
            builder.setRangDate(start, end);
        }
        return builder.build();
    }

    public abstract static class CallBack {
        /** The chosen date, month and day 1-based. */
        public abstract void onTimeSelect(int year, int month, int day);

        /** The close icon was tapped. */
        public void onImageViewSelect() {
        }

        /** The confirm button was tapped. */
        public void onBtnOrderSelect() {
        }
    }
}
