/*
 * Drives the work-preference screen end to end against a local backend that is started before each
 * test and stopped after it. The test logs in, opens the screen from the main screen's settings
 * entry and checks the values already saved. It then changes the area, address, time switch and
 * range and saves them through a confirm dialog. After that it reads the stored preference back
 * from the backend and reopens the screen to see it again. Two more saves show how the range is
 * bounded at each end. Every save waits for the screen to finish, so the backend state is read
 * only after the save has completed.
 */
package com.lorrevex.drivers.ui.works.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WorksSettingActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a view's text by id; this throws if the id is missing from the activity or the view is
     * not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks one row of a RecyclerView shown in a dialog, with the row counted by adapter
     * position. It first waits until that row has a view holder, because clicking before the list
     * has bound it would dereference null.
     */
    private static void pick(Dialog d, int recyclerId, int position) {
        RecyclerView rv = d.findViewById(recyclerId);
        TestBackend.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Builds the screen through create, start and resume with the given intent. It returns only
     * once the area text is non-empty, which is taken as the sign that the saved preference has
     * been loaded and drawn.
     */
    private WorksSettingActivity open(Intent intent) {
        WorksSettingActivity screen = Robolectric.buildActivity(WorksSettingActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> text(screen, R.id.item_identify_area).length() > 0);
        return screen;
    }

    /**
     * Stored preference of account 1001 as the backend's state holds it; this throws if any level
     * of that path is absent.
     */
    private JsonObject preference() {
        return TestBackend.state(backend).getAsJsonObject("accounts").getAsJsonObject("1001").getAsJsonObject("preference");
    }

    @Test
    public void savedPreferencesAreShownAgainWhenTheScreenReopens() throws Exception {
        // preference() reads account 1001, so the assertions below assume that this login is that
        // account.
        TestBackend.loginAs("13800000001", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_sit_setting).performClick();
        // The intent the main screen fired is kept and reused for every later open, so each
        // reopening starts the screen the same way the settings entry does.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WorksSettingActivity screen = open(intent);
        assertEquals("广东省 广州市 天河区", text(screen, R.id.item_identify_area));
        assertEquals("天河路385号", text(screen, R.id.works_setting_address));
        assertEquals("10", text(screen, R.id.works_setting_distance));
        assertFalse(((Switch) screen.findViewById(R.id.works_setting_time)).isChecked());
        assertTrue(((Switch) screen.findViewById(R.id.works_setting_area)).isChecked());

        // Area 广东省 / 深圳市 / 福田区 from the operation-city lists, then a place searched there.
        screen.findViewById(R.id.item_identify_area).performClick();
        // The most recently shown dialog is the three-level area picker that the click above
        // opened.
        Dialog cities = ShadowDialog.getLatestDialog();
        pick(cities, R.id.recyclerViewProvince, 0);
        pick(cities, R.id.recyclerViewCity, 1);
        pick(cities, R.id.recyclerViewCounty, 0);
        // Gives the picker's choice time to settle on the screen before the address is typed and
        // searched.
        TestBackend.idleFor(100);
        ((EditText) screen.findViewById(R.id.works_setting_address)).setText("深圳北站");
        screen.findViewById(R.id.btn_search).performClick();
        TestBackend.idleFor(100);
        // The search fills the detail line with the found place, while the typed text stays in the
        // address field.
        assertEquals("深圳市龙华区民治街道致远中路", text(screen, R.id.works_setting_address_detail));
        // The time switch was off at the start, so this click turns it on, which is why its status
        // is saved as 1.
        screen.findViewById(R.id.works_setting_time).performClick();
        ((EditText) screen.findViewById(R.id.works_setting_distance)).setText("25");
        // Saving takes two clicks: the title's right button opens a confirm dialog, and its
        // confirm button sends the preference.
        screen.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The screen finishes when the save succeeds, so waiting for that ensures the backend has
        // the new values before they are read.
        TestBackend.waitUntil(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));

        JsonObject saved = preference();
        assertEquals(25, saved.get("maxEmptyDriving").getAsInt());
        assertEquals(1, saved.get("outCarTimeStatus").getAsInt());
        assertEquals(1, saved.get("outCarAreaStatus").getAsInt());
        assertEquals("深圳市龙华区民治街道致远中路", saved.get("outCarAddress").getAsString());
        // The county chosen at picker position 0 is stored under this county code, as the first
        // entry of the area list.
        assertEquals("440304", saved.getAsJsonArray("outCarAreaList").get(0).getAsJsonObject().get("countyCode").getAsString());

        // A second screen opened from the same intent has to show everything the first one saved,
        // including both the typed address and its found detail.
        WorksSettingActivity again = open(intent);
        assertEquals("广东省 深圳市 福田区", text(again, R.id.item_identify_area));
        assertEquals("深圳北站", text(again, R.id.works_setting_address));
        assertEquals("深圳市龙华区民治街道致远中路", text(again, R.id.works_setting_address_detail));
        assertEquals("25", text(again, R.id.works_setting_distance));
        assertTrue(((Switch) again.findViewById(R.id.works_setting_time)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.works_setting_area)).isChecked());

        // A range below 10 goes out as 10.
        ((EditText) again.findViewById(R.id.works_setting_distance)).setText("5");
        again.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitUntil(again::isFinishing);
        // The range typed as 5 is stored as 10, which is the stated lower bound.
        assertEquals(10, preference().get("maxEmptyDriving").getAsInt());

        // One too long for an int goes out as the largest int.
        WorksSettingActivity far = open(intent);
        ((EditText) far.findViewById(R.id.works_setting_distance)).setText("99999999999");
        far.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitUntil(far::isFinishing);
        // 99999999999 is larger than 2147483647, so the stored range is the int maximum rather
        // than a failed save.
        assertEquals(Integer.MAX_VALUE, preference().get("maxEmptyDriving").getAsInt());
    }
}
