/*
 * Runs the web page screen under Robolectric with a logged-in user and calls its JavaScript bridge
 * methods directly, as the page would. bridge finds the object registered as "android" on the
 * WebView and invokes a named method by reflection. The tests check that an uploaded avatar URL is
 * handed back to the page through evaluated JavaScript, that calls are dialed through a number the
 * backend assigns, and that the finish, close and log-out methods close the page, with log-out
 * clearing the session and opening the login screen.
 */
package com.lorrevex.drivers.ui.webview;

import static com.lorrevex.drivers.TestBackend.party;
import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.tapInDialog;
import static com.lorrevex.drivers.UserCentreSupport.uploadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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

import java.lang.reflect.Method;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private BackendServer backend;
    private WebViewActivity page;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
        launch();
        // The page starts with a URL extra; only the logOutAndClose test also builds pages without
        // one.
        page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.WEB_URL, "https://h5.example/#/personalInfo")).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The page calls window.android.name(args) on the bridge WebController added. */
    private void bridge(String name, String... args) throws Exception {
        Object android = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
        // Every bridge parameter is a String, so the signature is one String.class per argument;
        // with no arguments the no-argument method is looked up.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = android.getClass().getMethod(name, types);
        method.setAccessible(true);
        // The cast passes the arguments as the varargs array itself, not as one Object.
        method.invoke(android, (Object[]) args);
        // Lets posted UI work, such as dialogs, run before the test goes on.
        TestBackend.idleFor(100);
    }

    @Test
    public void uploadAvatarHandsTheUrlToThePage() throws Exception {
        bridge("uploadImage");
        tapInDialog(R.id.tvCamera);
        uploadPhoto(page, image("avatar.png"));
        String js = shadowOf((WebView) page.findViewById(R.id.webView)).getLastEvaluatedJavascript();
        // Escaped slashes are undone first, so the check reads the imgUrl call with a plain URL
        // path under the user's avatar folder.
        assertTrue(js, js.replace("\\/", "/").startsWith("imgUrl(\"http://vedm.oss-cn-hangzhou.aliyuncs.com/account/avatar/1001/"));
        // The backend keeps the uploaded object path in its photos array.
        assertTrue(state(backend).getAsJsonArray("photos").get(0).getAsString().startsWith("/account/avatar/1001/"));
    }

    /**
     * Skips started intents until it reaches a call, returning null if none is left.
     */
    private static Intent nextCall() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_CALL.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void callsGoThroughTheVirtualNumber() throws Exception {
        // Seeds the backend with an order for this driver so the engineer call below can refer to
        // its order number.
        party(backend, "/_party/dispatcher/order", "{\"sn\":\"SN7001\",\"driverId\":\"1001\",\"upAddress\":\"A\","
                + "\"downAddress\":\"B\",\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\"}");
        bridge("callPhone", "{\"type\":\"engineer\",\"phoneNoB\":\"13900000001\",\"orderSn\":\"SN7001\"}");
        tapInDialog("拨打");
        Intent call = nextCall();
        // The dialed number must be the phoneNoX the backend stored for the call, not the phoneNoB
        // the page sent.
        String number = state(backend).getAsJsonObject("calls").entrySet().iterator().next().getValue()
                .getAsJsonObject().get("phoneNoX").getAsString();
        assertEquals("tel:" + number, call.getDataString());

        // callPhoneH5 dials the given number directly, with no backend call record.
        bridge("callPhoneH5", "{\"phoneNoA\":\"13800000009\"}");
        tapInDialog("拨打");
        assertEquals("tel:13800000009", nextCall().getDataString());
    }

    @Test
    public void logOutAndClose() throws Exception {
        bridge("finish");
        assertTrue(page.isFinishing());
        // A page built without a URL extra is enough for the close methods.
        page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        bridge("finishUserCenter");
        assertTrue(page.isFinishing());

        // The main screen, under the page, carries the log-out out.
        Robolectric.buildActivity(MainActivity.class).setup();
        page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        bridge("loginOut");
        tapInDialog("确定");
        TestBackend.waitUntil(() -> !UserManager.getInstance().isLogin());
        // Log-out removes every token from the backend.
        assertTrue(state(backend).getAsJsonObject("tokens").entrySet().isEmpty());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
