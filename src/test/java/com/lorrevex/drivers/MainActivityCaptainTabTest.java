/*
 * Checks MainActivity's tabs per account against the backend replacement. Account 13800000002 gets
 * a second 管理 tab that opens the manager web page, 13800000001 gets only the work tab, and with no
 * saved user the screen sends to login. Each test starts its own server and stops it afterwards.
 */
package com.lorrevex.drivers;

import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.ui.user.login.LoginActivity;
import com.lorrevex.drivers.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityCaptainTabTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // start also points the JVM proxy at the new server and replaces the default EventBus.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The user is saved before MainActivity is built, so the screen finds a logged-in account when
     * it is created.
     */
    private MainActivity main(String phone) {
        TestBackend.loginAs(phone, "12345678");
        launch();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void captainGetsTheManagerTabWhichOpensTheManagerPage() {
        MainActivity main = main("13800000002");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Two tabs show the manager tab was added beside the work tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("管理", tabs.getTabAt(1).getText().toString());
        // The manager page kept beside the work tab sends the token over https too.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://"));

        // The test expects selecting the manager tab to start a WebViewActivity rather than change
        // pages; next(main) gives that started screen.
        tabs.getTabAt(1).select();
        WebViewActivity page = next(main);
        // The URL carries the saved access token, the account id 1002 and fixed key, identify and
        // type values.
        assertEquals("https://h5.example/#/homeManager?token=" + UserManager.getInstance().getAccessToken()
                        + "&id=1002&key=DRIVER&identify=driver&type=android",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The pager stays on page 0, so the tab only opened the other screen.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void withoutAUserTheMainScreenSendsToLogin() {
        launch();
        // create() alone is enough here: the screen finishes while being created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        // The redirect is read from Robolectric's record of activities the screen started.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driverHasOnlyTheWorkTab() {
        TabLayout tabs = main("13800000001").findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        // Confirms the login held, so the single tab comes from the account, not from a missing
        // user.
        assertTrue(UserManager.getInstance().isLogin());
    }
}
