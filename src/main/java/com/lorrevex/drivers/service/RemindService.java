/*
 * Schedules a wake-up alarm that broadcasts to AlarmReceiver at the next 17:00 in GMT+8. The
 * receiver starts this service again when it fires, so each run arms the following day's alarm.
 * onStartCommand gets the delay from the static helper and hands a PendingIntent to AlarmManager.
 */
package com.lorrevex.drivers.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrevex.drivers.receiver.AlarmReceiver;
import com.blankj.utilcode.util.LogUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class RemindService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    int count = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        long now = System.currentTimeMillis();
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        long nextEarlyMorning = getSecondsNextEarlyMorning(now,17,0);//晚上17点

        Intent alarmIntent = new Intent(RemindService.this, AlarmReceiver.class);
        // count is an instance field, so request codes rise with each start command and begin
        // again at 0 when the service is recreated.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, count++, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (am != null) {
            LogUtils.e("每天反馈时间："+(now + nextEarlyMorning));
            am.set(AlarmManager.RTC_WAKEUP, now + nextEarlyMorning, pendingIntent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public static long getSecondsNextEarlyMorning(long nowMillis, int nextH, int nextM) {

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        // The hour is read from the calendar's current time. At 15:30 the target stays today, 1.5
        // h away (5,400,000 ms). At 17:10 it moves to tomorrow.
        if (cal.get(Calendar.HOUR_OF_DAY) - nextH >= 0){
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }else {
            cal.add(Calendar.DAY_OF_YEAR, 0);
        }

        cal.set(Calendar.HOUR_OF_DAY, nextH);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, nextM);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis() - nowMillis;
    }
}
