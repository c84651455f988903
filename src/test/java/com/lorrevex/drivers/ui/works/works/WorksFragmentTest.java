/*
 * Tests going on duty from the main screen's work tab, against a local backend that is started and
 * stopped around each test. Each test logs in as its own driver and waits for the dashboard to
 * load. The first test picks a shift from the dialog, checks the on-duty layout and the backend's
 * stored duty state, and then checks that a fresh main screen shows the shift again. The second
 * test uses a driver with no work preferences: going on duty leads to the settings screen and
 * leaves that driver off duty.
 */
package com.lorrevex.drivers.ui.works.works;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.works.setting.WorksSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WorksFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The work tab of a freshly started main screen, once its dashboard has loaded. */
    private MainActivity workTab(String phone) {
        TestBackend.loginAs(phone, "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView hours = main.findViewById(R.id.fragment_sit_now_time);
        TestBackend.waitUntil(() -> hours.getText().length() > 0);
        return main;
    }

    /**
     * One account's entry in the backend state, looked up by account id.
     */
    private JsonObject account(String id) {
        return TestBackend.state(backend).getAsJsonObject("accounts").getAsJsonObject(id);
    }

    @Test
    public void goingOnDutySendsTheChosenShiftAndShowsTheOnDutyState() throws Exception {
        MainActivity main = workTab("13800000001");
        main.findViewById(R.id.fragment_sit_go_driving).performClick();
        // Unlike the settings test, the shift list is clicked without waiting for its rows, so
        // this 100 ms idle must be enough for the dialog to bind position 2.
        TestBackend.idleFor(100);
        Dialog shifts = ShadowDialog.getLatestDialog();
        assertEquals("出车时段", ((TextView) shifts.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = shifts.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();   // 夜班

        View onDuty = main.findViewById(R.id.fragment_sit_out_car);
        // The on-duty view shows only after the backend has accepted the shift, which is why the
        // stored values can be checked right after.
        TestBackend.waitUntil(() -> onDuty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_sit_driving_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_sit_top_normal).getVisibility());
        JsonObject driver = account("1001");
        assertEquals("1", driver.get("driverOut").getAsString());
        // On duty is stored as "1", together with the chosen shift's key.
        assertEquals("OUT_CAR_TIME-NIGHT", driver.get("outCarTime").getAsString());

        // A new main screen reads the duty state back from the backend and shows the chosen shift
        // by name.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView shift = reopened.findViewById(R.id.fragment_sit_out_car_time);
        TestBackend.waitUntil(() -> "您选择的出车时间为：夜班".contentEquals(shift.getText()));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.fragment_sit_out_car).getVisibility());
    }

    @Test
    public void withoutWorkPreferencesThePromptLeadsToTheSettingsFirst() throws Exception {
        // Account 1002 has no work preferences saved, so going on duty shows a prompt to set them
        // instead of the shift list.
        MainActivity main = workTab("13800000002");
        main.findViewById(R.id.fragment_sit_go_driving).performClick();
        TestBackend.idleFor(100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("请设置您的出车区域，方便为您派单", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WorksSettingActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen is started with from=home, and the driver is still stored as off
        // duty ("0").
        assertEquals("home", next.getStringExtra("from"));
        assertEquals("0", account("1002").get("driverOut").getAsString());
    }
}
