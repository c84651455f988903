/*
 * Runs the drive-area screen under Robolectric against a test backend. A logged-in user opens the
 * works settings, taps add-area, and the intent that button starts is used to build the area
 * screen. The test picks a city from the city list, then searches for and adds the same place
 * eleven times, checking that only ten areas are kept and that the limit toast is shown.
 */
package com.lorrevex.drivers.ui.works.area;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.works.setting.WorksSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddDriveAreaActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void areasComeFromTheCityListAndSearchedPlacesAtMostTen() {
        TestBackend.loginAs("13800000001", "12345678");
        Intent home = new Intent().putExtra("from", "home");
        WorksSettingActivity settings = Robolectric.buildActivity(WorksSettingActivity.class, home).setup().get();
        settings.findViewById(R.id.works_setting_add_area).performClick();
        // The intent the settings screen started carries whatever extras the area screen needs.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AddDriveAreaActivity screen = Robolectric.buildActivity(AddDriveAreaActivity.class, intent).setup().get();

        screen.findViewById(R.id.tvCityName).performClick();
        ListView cities = screen.findViewById(R.id.listview_all_city);
        // The scan starts at position 1 and moves on until the named city is found.
        int position = 1;
        while (!"北京市".equals(((City) cities.getAdapter().getItem(position)).getName())) position++;
        // getView with no recycled view builds a fresh row whose name view carries the click
        // handler.
        cities.getAdapter().getView(position, null, cities).findViewById(R.id.tv_item_city_name).performClick();
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.tvCityName)).getText().toString());

        EditText search = screen.findViewById(R.id.editAddress);
        RecyclerView found = screen.findViewById(R.id.searchRecyclerView);
        RecyclerView added = screen.findViewById(R.id.nowRecyclerView);
        // Eleven adds, one past the limit, so the last one is refused.
        for (int i = 0; i < 11; i++) {
            search.setText("西站");
            // Search results arrive asynchronously, so each round waits for the first row to be
            // bound.
            TestBackend.waitUntil(() -> found.findViewHolderForAdapterPosition(0) != null);
            assertEquals("北京西站", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
            found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAddCutPoint).performClick();
            // A short idle lets the add finish before the next search replaces the results.
            TestBackend.idleFor(10);
        }
        assertEquals(10, added.getAdapter().getItemCount());
        assertEquals("最多添加10个可出车区域", ShadowToast.getTextOfLatestToast());
    }
}
