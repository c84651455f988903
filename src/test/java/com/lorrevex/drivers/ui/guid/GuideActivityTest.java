/*
 * Checks where the splash screen sends the user. routeFromSplash runs GuideActivity, idles 1000 ms
 * and requires it to have finished. It then returns the Intent the splash started. A first run
 * with no stored login goes to the privacy screen. A saved login goes to the main screen with the
 * work tab visible.
 */
package com.lorrevex.drivers.ui.guid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.works.works.WorksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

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
     * Idles one second so the splash's delayed routing runs. It then requires the splash to finish
     * and returns the next started Intent, which may be null if nothing was started.
     */
    private Intent routeFromSplash() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TestBackend.idleFor(1000);
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void newUserWithoutPermissionsGoesToPrivacy() {
        // With no login and no granted permissions, the route leads to the privacy screen.
        assertEquals(PrivacyActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void savedUserGoesToMainWithTheWorkTab() {
        TestBackend.loginAs("13800000001", "12345678");
        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built with the splash's own Intent, so any extras it carries choose
        // the first tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        boolean workTabShown = false;
        // Passes if a visible WorksFragment is among the main screen's fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            workTabShown |= fragment instanceof WorksFragment && fragment.isVisible();
        }
        assertTrue(workTabShown);
    }
}
