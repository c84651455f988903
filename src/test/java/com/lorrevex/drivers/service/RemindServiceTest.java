/*
 * Follows the daily reminder from start to finish. The service start the app asked for is run, and
 * the alarm it sets is checked for 17:00 in GMT+8. The alarm is then fired over a running main
 * screen. Choosing the first shift row in the popup must save it on the backend and schedule the
 * next alarm through a new service start.
 */
package com.lorrevex.drivers.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RemindServiceTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the service start the app asked for and returns the alarm it set. */
    private ShadowAlarmManager.ScheduledAlarm runStartedService(Application app) {
        // Takes the next service Intent the app queued and asserts that it targets RemindService.
        // The service is built with that Intent, so it sees the same extras.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RemindService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and then onStartCommand, with flags 0 and start id 1.
        Robolectric.buildService(RemindService.class, started).create().startCommand(0, 1);
        // Returns the next alarm in the shadow AlarmManager's queue, which is the one this start
        // command just set.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void dailyAlarmRaisesTheShiftFeedbackOnTheMainScreenAndIsSetAgain() throws Exception {
        // The app started the reminder service when it started; the service sets the alarm.
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = runStartedService(app);
        // The trigger time is read in GMT+8, so the 17:00 check does not depend on the JVM's
        // default zone.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The alarm must lie strictly in the future and at most one day ahead.
        assertTrue(wait > 0 && wait <= 24 * 3600 * 1000L);

        TestBackend.loginAs("13800000001", "12345678");
        // The popup appears on the main screen, so a logged-in MainActivity must exist before the
        // alarm fires.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sending the alarm's PendingIntent delivers what the AlarmManager would deliver at the
        // trigger time.
        alarm.operation.send();
        TestBackend.idleFor(100);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("出车时段", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = popup.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();   // 全天
        TestBackend.waitUntil(() -> "出车状态反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the backend's stored record for account 1001, the driver logged in above.
        assertEquals("OUT_CAR_TIME-ALL_DAY", TestBackend.state(backend).getAsJsonObject("accounts").getAsJsonObject("1001")
                .get("outCarTime").getAsString());
        // The receiver asked for the next day's alarm.
        assertTrue(runStartedService(app).getTriggerAtMs() > System.currentTimeMillis());
        // Destroying the main screen keeps it from outliving this test.
        main.destroy();
    }
}
