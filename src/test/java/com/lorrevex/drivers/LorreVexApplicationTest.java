/*
 * Checks under Robolectric that the running application is LorreVexApplication, reachable through
 * getInstance and the static mContext, and that AppManager's finishAllActivity finishes activities
 * created after it started.
 */
package com.lorrevex.drivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorrevex.drivers.base.app.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorreVexApplicationTest {

    @Test
    public void applicationInitTracksActivitiesAndFinishesThemAll() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LorreVexApplication);
        assertSame(RuntimeEnvironment.getApplication(), LorreVexApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), LorreVexApplication.mContext);

        // Plain Activity instances, only created and never resumed, are enough for
        // finishAllActivity to reach them.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        // Checked beforehand, so the later assertions show the finishing came from
        // finishAllActivity.
        assertFalse(first.isFinishing());

        AppManager.getAppManager().finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
