/*
 * Tests the work-tab dashboard of the main screen against a local backend, with one driver logged
 * in before each test. Orders are put in through the backend's dispatcher endpoints, which stand
 * for a party outside the app. A pull gesture makes the dashboard fetch again. The first test
 * checks the figures and rating stars, then sees a new order counted after a pull. The second test
 * follows the order popup: first for a waiting order found on load, then for an in-service order
 * found on refresh, and each popup leads on its own to that order's screen.
 */
package com.lorrevex.drivers.ui.works.situation;

import static com.lorrevex.drivers.TestBackend.party;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;
import com.lorrevex.drivers.ui.order.waiting.WaitingOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** On a phone-sized screen the dashboard fits, so it stays scrolled to its top and can be pulled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DrivingSituationFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // A new backend is started for each test and stopped in tearDown, so orders put in by one
        // test are not counted by the other.
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** An order put in by the dispatcher (a party the app does not play). */
    private String dispatch(String useType) {
        // The order is addressed to driver 1001, and the sn the backend assigns is returned from
        // data.sn so that tests can match it against popups and intent extras.
        return party(backend, "/_party/dispatcher/order", "{\"driverId\":\"1001\",\"useTypeKey\":\"" + useType + "\",\"projectName\":\"机房巡检\","
                + "\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\",\"upAddress\":\"体育西路191号\","
                + "\"upLatitude\":23.1353,\"upLongitude\":113.3227,\"downAddress\":\"华夏路10号\"}").getAsJsonObject("data").get("sn").getAsString();
    }

    /**
     * Main screen with its dashboard loaded; a non-empty hours figure is used as the sign that the
     * first fetch has returned.
     */
    private MainActivity workTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView hours = main.findViewById(R.id.fragment_sit_now_time);
        TestBackend.waitUntil(() -> hours.getText().length() > 0);
        return main;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Pulls the dashboard down past the refresh header and lets go. */
    private static void pull(View layout) {
        // A 390 px drag from y=10 to y=400 in two moves 50 ms apart, then a release, is enough to
        // pass the refresh header. The 500 ms idle afterwards lets the refresh start and settle.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        TestBackend.idleFor(500);
    }

    @Test
    public void dashboardShowsTheDriversSituationAndRefreshesOnPull() throws Exception {
        MainActivity main = workTab();
        // These figures come from the backend's data for the logged-in driver: hours shown with
        // two decimals, mileage with one.
        assertEquals("24.00", ((TextView) main.findViewById(R.id.fragment_sit_now_time)).getText().toString());
        assertEquals("520.5", ((TextView) main.findViewById(R.id.fragment_sit_now_mileage)).getText().toString());
        // score 4.9: four filled stars and a half one
        ViewGroup stars = main.findViewById(R.id.fragment_sit_now_ratingBars);
        for (int i = 0; i < 5; i++) {
            int star = i < 4 ? R.mipmap.ic_star_fill : R.mipmap.ic_star_half;
            // Drawables loaded from the same resource share one ConstantState, so identity shows
            // which star image each of the five slots holds.
            assertSame(main.getResources().getDrawable(star).getConstantState(), ((ImageView) stars.getChildAt(i)).getDrawable().getConstantState());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_sit_top_normal).getVisibility());
        // Before any order exists, the normal header and the "no order" view are both shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_sit_order_none).getVisibility());

        dispatch("USE_TYPE-ENGINEER");
        // The order is added after the first load, so only the pull can make it appear; the count
        // then reads 共 1 单 and the "no order" view is hidden.
        pull(main.findViewById(R.id.refresh));
        TextView count = main.findViewById(R.id.fragment_sit_order_all);
        TestBackend.waitUntil(() -> "共 1 单".contentEquals(count.getText()));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_sit_order_none).getVisibility());
    }

    @Test
    public void newOrderIsFoundOnLoadAndRefreshAndOpensItsScreen() throws Exception {
        // The order exists before the screen opens, so the popup has to come from the initial load
        // and not from a refresh.
        String waiting = dispatch("USE_TYPE-ENGINEER");
        MainActivity main = workTab();
        // Waits for a dialog that has the order-number view, because the latest dialog can be
        // another one until the order popup appears.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.order_details_order) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("您有出车订单了", text(popup, R.id.have_order_top_title));
        assertEquals(waiting, text(popup, R.id.order_details_order));
        assertEquals("机房巡检", text(popup, R.id.order_details_project_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.have_order_into_order).getVisibility());
        // After 3000 ms the screen has opened the waiting order's screen without any click,
        // passing the order's sn.
        TestBackend.idleFor(3000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WaitingOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(waiting, next.getStringExtra("sn"));

        // The dispatcher cancels it and gives an order that the driver has already started.
        party(backend, "/_party/dispatcher/cancel", "{\"sn\":\"" + waiting + "\"}");
        String started = dispatch("USE_TYPE-OTHER_PERSON");
        // This calls the app's own start endpoint as account 1001, so the new order is already in
        // service when the refresh finds it.
        party(backend, "/vedm/orderApp/startOrEndOrder?accountId=1001", "{\"sn\":\"" + started
                + "\",\"type\":\"start\",\"latitude\":23.1353,\"longitude\":113.3227}");
        pull(main.findViewById(R.id.refresh));
        // Waits until a dialog other than the first popup appears, so the assertions below read
        // the in-service popup.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != popup
                && ShadowDialog.getLatestDialog().findViewById(R.id.have_order_top_title) != null);
        Dialog inService = ShadowDialog.getLatestDialog();
        assertEquals("您有服务中的订单", text(inService, R.id.have_order_top_title));
        // The in-service popup hides its close button.
        assertEquals(View.GONE, inService.findViewById(R.id.tvOrderClose).getVisibility());
        TestBackend.idleFor(2000);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(InServiceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(started, next.getStringExtra("sn"));
        // The main screen also records in a static flag that an in-service order exists.
        assertTrue(MainActivity.haveInServiceOrder);
    }
}
