/*
 * Runs the login screen under Robolectric against a test backend started fresh for each test. One
 * test logs in and checks that the main screen starts, the user is stored in UserManager and the
 * backend holds the matching token. The other checks that local validation refuses empty fields
 * and an unticked agreement, and that a wrong password is refused by the server with no session or
 * token created.
 */
package com.lorrevex.drivers.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.UserCentreSupport;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;
    private LoginActivity login;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Built without logging in, so every test starts signed out.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /** Clicks, then lets ButterKnife's click debouncer re-enable clicks. */
    private void tap(int id) {
        UserCentreSupport.tap(login, id);
    }

    @Test
    public void rightPhoneAndPasswordReachMainWithTheAccountSaved() {
        type("13800000001", "12345678");
        // ivChoose ticks the agreement; without it login is refused locally, as the second test
        // shows.
        tap(R.id.ivChoose);
        tap(R.id.btn_login);
        // Polling 100 ms at a time lets the delayed screen change happen.
        TestBackend.waitUntil(() -> {
            TestBackend.idleFor(100);   // the screen moves on 1 s after the answer
            return login.isFinishing();
        });

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserModel user = UserManager.getInstance().getUserModel();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("1001", user.getId());
        // The backend keeps tokens mapped to user ids, so the saved token must resolve to the same
        // id.
        assertEquals("1001", TestBackend.state(backend).getAsJsonObject("tokens").get(user.getToken()).getAsString());
    }

    @Test
    public void emptyFieldUntickedAgreementAndWrongPasswordAreRefusedOnTheSpot() {
        EditText phone = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);
        type("", "12345678");
        tap(R.id.btn_login);
        // Empty fields are reported as EditText errors, not toasts.
        assertEquals("请输入用户名", String.valueOf(phone.getError()));
        type("13800000001", "");
        tap(R.id.btn_login);
        assertEquals("请输入密码", String.valueOf(password.getError()));

        // Both fields are filled but the agreement is still unticked, so the toast is shown and no
        // request is made.
        type("13800000001", "12345678");
        tap(R.id.btn_login);
        assertEquals("请阅读并同意隐私协议", ShadowToast.getTextOfLatestToast());

        tap(R.id.ivChoose);
        // With the agreement ticked, the wrong password goes to the server, which answers with the
        // error toast.
        type("13800000001", "wrongpass");
        tap(R.id.btn_login);
        TestBackend.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
        // A refused login leaves the backend's token map empty.
        assertEquals(0, TestBackend.state(backend).getAsJsonObject("tokens").size());
    }
}
