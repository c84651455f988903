/*
 * Checks that GPS fixes taken while an order is under way are kept, traced and posted to the test
 * backend's gps store. The in-service screen posts them first, then the main screen after going
 * back, and nothing more is posted once an ORDER_DONE event arrives. Fixes go through
 * Robolectric's shadow location manager, and TestBackend.idleFor advances time between them. The
 * lat field is shared by every phase: each fix raises it by 0.001, so expected latitudes count up
 * from 23.1353 across the whole test.
 */
package com.lorrevex.drivers.ui.order.inservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.lorrevex.drivers.utils.SaveUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    private BackendServer backend;
    /**
     * Shadow of the application's location manager; fixes are fed through it instead of coming
     * from a real provider.
     */
    private ShadowLocationManager gps;
    /**
     * Starts at the pick-up latitude in the order body and is raised before each fix, so the first
     * fix is 23.1363 and the twelfth is 23.1473.
     */
    private double lat = 23.1353;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Both location permissions are granted up front so the app's location requests are not
        // refused under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonArray pointsOf(String entity) {
        JsonObject gpsState = TestBackend.state(backend).getAsJsonObject("gps");
        // An entity with no uploads yet reads as an empty array, so size checks see 0 rather than
        // failing on a missing key.
        return gpsState.has(entity) ? gpsState.getAsJsonArray(entity) : new JsonArray();
    }

    /** The kept points' latitudes (to 4 places), sorted: the uploads race each other on the io threads. */
    private List<Double> latitudesOf(String entity) {
        List<Double> latitudes = new ArrayList<>();
        for (JsonElement point : pointsOf(entity)) {
            // Rounding to four places removes floating-point drift: 23.1353 + 0.001 can come out
            // as 23.136300000000002, and multiplying by 1e4, rounding and dividing back gives
            // 23.1363.
            latitudes.add(Math.round(point.getAsJsonObject().get("latitude").getAsDouble() * 1e4) / 1e4);
        }
        Collections.sort(latitudes);
        return latitudes;
    }

    /** One GPS fix every 5 s (the scan span), each a little further north. */
    private void fixes(int n) {
        for (int i = 0; i < n; i++) {
            // The 5 s idle comes before each fix, so even the first fix arrives one scan span
            // after the call.
            TestBackend.idleFor(5000);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat += 0.001);
            fix.setLongitude(113.3227);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(fix);
            // A short idle lets the listener handle this fix before the next 5 s advance.
            TestBackend.idleFor(10);
        }
    }

    @Test
    public void fixesOfAnOrderUnderWayAreKeptTracedAndUploadedUntilTheOrderEnds() throws Exception {
        TestBackend.loginAs("13800000001", "12345678");
        // Logged in as the driver, the order is created through the dispatcher endpoint for driver
        // 1001, the same entity whose gps points are read later.
        String sn = TestBackend.call(backend, "POST", "/_party/dispatcher/order", "{\"driverId\":\"1001\",\"useTypeKey\":\"USE_TYPE-OTHER_PERSON\","
                + "\"upAddress\":\"体育西路191号\",\"upLatitude\":23.1353,\"upLongitude\":113.3227,\"downAddress\":\"华夏路10号\","
                + "\"downLatitude\":23.1192,\"downLongitude\":113.3269,\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\"}")
                .getAsJsonObject("data").get("sn").getAsString();
        // A one-element array is used because the anonymous observer can only capture effectively
        // final locals, and it still needs a flag it can set.
        final boolean[] started = new boolean[1];
        OrderModule.getInstance().startOrEndOrder("23.1353", "113.3227", sn, "start", "0", null, null, null,
                new BaseHttpObserver<BaseResBean<ResponseStartOrEnd>>() {
                    @Override
                    public void onSuccess(BaseResBean<ResponseStartOrEnd> bean) {
                        started[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        throw new AssertionError(message);
                    }
                });
        // Blocks until the start request succeeds; only then does the main screen have an order
        // under way to offer.
        TestBackend.waitUntil(() -> started[0]);

        // The work tab offers the order under way; tapping it opens the in-service screen.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        View intoOrder = main.findViewById(R.id.have_order_into_order);
        TestBackend.waitUntil(() -> intoOrder.getVisibility() == View.VISIBLE);
        intoOrder.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InServiceOrderActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<InServiceOrderActivity> inServiceScreen =
                Robolectric.buildActivity(InServiceOrderActivity.class, next).setup();
        InServiceOrderActivity inService = inServiceScreen.get();
        // Fixes are only fed once the trace flag is set, so none can arrive before tracing has
        // begun.
        TestBackend.waitUntil(() -> LorreVexApplication.trackConf.getBoolean("is_trace_started", false));

        fixes(6);
        TestBackend.waitUntil(() -> pointsOf("1001").size() == 2);
        // Of six fixes, 23.1363 to 23.1413, only the first and the sixth are kept, 25 s apart.
        assertEquals(Arrays.asList(23.1363, 23.1413), latitudesOf("1001"));
        assertEquals(113.3227, pointsOf("1001").get(1).getAsJsonObject().get("longitude").getAsDouble(), 1e-9);

        // Back on the main screen, it takes the fixes over (the first is the last known one): its
        // own first and sixth are posted.
        inService.onBackPressed();
        fixes(6);
        TestBackend.waitUntil(() -> pointsOf("1001").size() == 4);
        // The main screen's first fix is the last known 23.1413, so that value appears twice; only
        // the first three sorted values are checked.
        assertEquals(Arrays.asList(23.1363, 23.1413, 23.1413), latitudesOf("1001").subList(0, 3));
        // The saved last location follows every fix, including unposted ones: 23.1353 + 12 × 0.001
        // = 23.1473.
        assertEquals(23.1473, SaveUtils.getObject("last_location", AppLatestLocation.class).getLatitude(), 1e-9);

        // The order's end screens post ORDER_DONE: the trace and the location stop.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, sn, 100));
        // This is checked right after posting, with no wait, so the trace flag must be removed
        // while the post itself runs.
        assertFalse(LorreVexApplication.trackConf.contains("is_trace_started"));
        fixes(6);
        TestBackend.idleFor(500);
        // Six more fixes and a further 500 ms leave the count at 4, so nothing is posted after
        // ORDER_DONE.
        assertEquals(4, pointsOf("1001").size());
        inServiceScreen.pause().stop().destroy();   // leaves no subscriber on the event bus for later tests
        mainScreen.pause().stop().destroy();
    }
}
