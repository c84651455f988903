package com.lorrevex.drivers.ui.user.activity;

<<<<<<< HEAD
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
=======
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
>>>>>>> job-13

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.manager.UserManager;
<<<<<<< HEAD
import com.lorrevex.drivers.ui.user.BackendState;
import com.lorrevex.drivers.ui.user.login.LoginActivity;
=======
import com.lorrevex.drivers.ui.guid.PermissionManagerActivity;
import com.lorrevex.drivers.ui.webview.WebViewActivity;
>>>>>>> job-13

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
<<<<<<< HEAD
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
=======
>>>>>>> job-13

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
<<<<<<< HEAD
=======
        TestBackend.loginAs("13800000001", "12345678");
        launch();
>>>>>>> job-13
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
<<<<<<< HEAD
    public void logoutReturnsToLoginWithTheUserGoneAndEveryScreenFinished() {
        TestBackend.loginAs("13800000001", "12345678");
        String token = UserManager.getInstance().getAccessToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        center.findViewById(R.id.reLoginOut).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The pop-up's left button ("确定", bound as its cancel button) logs out.
        popup.findViewById(R.id.tv_cancel).performClick();
        TestBackend.waitUntil(() -> !UserManager.getInstance().isLogin());

        assertTrue(main.isFinishing());
        assertTrue(center.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserModel());
        assertFalse(BackendState.of(backend).getAsJsonObject("tokens").has(token));
=======
    public void h5PagesOpenWithTokenAndAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ivUser);
        UserCenterActivity centre = next(main);
        assertEquals("张师傅", ((TextView) centre.findViewById(R.id.tvName)).getText().toString());
        String query = "?token=" + UserManager.getInstance().getAccessToken() + "&id=1001&key=DRIVER&identify=driver&type=android";
        int[] rows = {R.id.ivUser, R.id.tvMyOrder, R.id.reLawRule, R.id.reLawRule2, R.id.reAppHelp, R.id.reAbouts, R.id.reZhAq};
        String[] pages = {"personalInfo", "allorders", "aboutUs", "aboutUs", "aboutUs", "aboutUs", "accountSafe"};
        for (int i = 0; i < rows.length; i++) {
            tap(centre, rows[i]);
            WebViewActivity page = next(centre);
            WebView web = page.findViewById(R.id.webView);
            assertEquals("https://h5.example/#/" + pages[i] + query, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void permissionSettingsOpen() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        tap(centre, R.id.rePermission);
        PermissionManagerActivity permissions = next(centre);
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.permission_camera_state)).getText().toString());
        assertEquals("去设置", ((TextView) permissions.findViewById(R.id.permission_location_state)).getText().toString());
        tap(permissions, R.id.permission_location_row);
        assertEquals(1006, shadowOf(permissions).getNextStartedActivityForResult().requestCode);
>>>>>>> job-13
    }
}
