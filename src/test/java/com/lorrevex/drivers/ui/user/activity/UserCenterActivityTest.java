/*
 * Logs in, opens the main and user-centre screens, and logs out through the centre's pop-up. It
 * then checks that both screens finish, the login screen is started, the local user is cleared and
 * the backend no longer holds the old token.
 */
package com.lorrevex.drivers.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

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
    public void logoutReturnsToLoginWithTheUserGoneAndEveryScreenFinished() {
        TestBackend.loginAs("13800000001", "12345678");
        // The token is read before logout, since afterwards it can no longer be taken from the
        // user manager.
        String token = UserManager.getInstance().getAccessToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        center.findViewById(R.id.reLoginOut).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The pop-up's left button ("确定", bound as its cancel button) logs out.
        popup.findViewById(R.id.tv_cancel).performClick();
        // Logout finishes asynchronously, so the checks below wait until the user is no longer
        // logged in.
        TestBackend.waitUntil(() -> !UserManager.getInstance().isLogin());

        assertTrue(main.isFinishing());
        assertTrue(center.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserModel());
        // The old token must be gone from the backend's token store, not only from the device.
        assertFalse(TestBackend.state(backend).getAsJsonObject("tokens").has(token));
    }
}
