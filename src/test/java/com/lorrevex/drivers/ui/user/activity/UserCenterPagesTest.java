/*
 * Checks the user centre's rows. Each H5 row opens a web page whose URL carries the login token
 * and account query. The permission row opens the permission screen, and from there the location
 * settings are started for a result. setUp logs in before launch, so every page sees the same
 * token.
 */
package com.lorrevex.drivers.ui.user.activity;

import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.ui.guid.PermissionManagerActivity;
import com.lorrevex.drivers.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Login comes before launch so that the centre's name and the token in every URL come from
        // this account.
        TestBackend.loginAs("13800000001", "12345678");
        launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void h5PagesOpenWithTokenAndAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ivUser);
        UserCenterActivity centre = next(main);
        assertEquals("张师傅", ((TextView) centre.findViewById(R.id.tvName)).getText().toString());
        // The suffix expected on every page: the current token followed by fixed account
        // parameters.
        String query = "?token=" + UserManager.getInstance().getAccessToken() + "&id=1001&key=DRIVER&identify=driver&type=android";
        // Paired by index with pages; ivUser is tapped once on the main screen and again here in
        // the centre, and four rows share the aboutUs page.
        int[] rows = {R.id.ivUser, R.id.tvMyOrder, R.id.reLawRule, R.id.reLawRule2, R.id.reAppHelp, R.id.reAbouts, R.id.reZhAq};
        String[] pages = {"personalInfo", "allorders", "aboutUs", "aboutUs", "aboutUs", "aboutUs", "accountSafe"};
        for (int i = 0; i < rows.length; i++) {
            tap(centre, rows[i]);
            WebViewActivity page = next(centre);
            WebView web = page.findViewById(R.id.webView);
            // The full loaded URL is compared, so the page, the token and the parameter order must
            // all match.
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
        // Tapping the location row starts an activity for result with request code 1006.
        assertEquals(1006, shadowOf(permissions).getNextStartedActivityForResult().requestCode);
    }
}
