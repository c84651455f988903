/*
 * Checks that TestActivity uploads GPS fixes with their own coordinates. The network provider is
 * turned off, so only simulated GPS fixes reach the screen. One fix exists before the screen
 * starts and one arrives after it. The test waits until the backend holds two test points, then
 * matches them by latitude.
 */
package com.lorrevex.drivers.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private BackendServer backend;
    /**
     * Shadow of the real LocationManager. Fixes simulated through it reach any listeners the
     * activity registered.
     */
    private ShadowLocationManager gps;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Without the fine-location grant, the screen cannot ask for GPS updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonArray testPoints() {
        return TestBackend.state(backend).getAsJsonArray("testPoints");
    }

    /**
     * Idles 1000 ms first, so any timed location requests have run before the new fix is
     * delivered.
     */
    private void fix(double lat, double lon) {
        TestBackend.idleFor(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stamps the fix with the current elapsed time, so it reads as fresh rather than stale.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
    }

    @Test
    public void gpsFixesArePostedWithTheirOwnLatitudeAndLongitude() throws Exception {
        // Sent before the activity exists, so it becomes the provider's last known location.
        fix(23.1353, 113.3227);   // the last known fix, posted on resume
        Robolectric.buildActivity(TestActivity.class).setup();
        fix(23.1192, 113.3269);
        // Polls until both uploads appear in the backend state.
        TestBackend.waitUntil(() -> testPoints().size() == 2);
        // the two uploads race each other on the io threads: the first fix is the northern one
        JsonObject a = testPoints().get(0).getAsJsonObject(), b = testPoints().get(1).getAsJsonObject();
        // Upload order is not fixed, so the points are matched by latitude: 23.1353 is greater
        // than 23.1192, which makes it the first fix.
        JsonObject first = a.get("latitude").getAsDouble() > b.get("latitude").getAsDouble() ? a : b;
        JsonObject second = first == a ? b : a;
        assertEquals(23.1353, first.get("latitude").getAsDouble(), 1e-9);
        assertEquals(113.3227, first.get("longitude").getAsDouble(), 1e-9);
        assertEquals(23.1192, second.get("latitude").getAsDouble(), 1e-9);
        assertEquals(113.3269, second.get("longitude").getAsDouble(), 1e-9);
    }
}
