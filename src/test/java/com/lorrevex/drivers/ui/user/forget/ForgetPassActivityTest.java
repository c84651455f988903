/*
 * Follows the forgotten-password flow from the login screen: the typed phone number is carried to
 * the reset screen, an SMS code is requested and read back from the backend's state, a new
 * password is set, and a login with it is checked. No one is logged in at the start; setUp only
 * starts the backend, and tearDown stops it.
 */
package com.lorrevex.drivers.ui.user.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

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
    public void passwordResetBySmsCodeThenLoginWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        login.findViewById(R.id.tvFgtPass).performClick();
        // The reset screen is built from the intent the login screen started, so the phone number
        // arrives as the app passes it.
        Intent next = shadowOf(login).getNextStartedActivity();

        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();
        EditText code = forget.findViewById(R.id.etCode);
        assertEquals("13800000001", ((EditText) forget.findViewById(R.id.etPhone)).getText().toString());
        TestBackend.waitUntil(code::isFocused);   // the number is known to be registered
        forget.findViewById(R.id.tvCode).performClick();
        TestBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The sent code is read from the backend's SMS record keyed by phone number, as the driver
        // would read it from the message.
        code.setText(TestBackend.state(backend).getAsJsonObject("sms").get("13800000001").getAsString());
        ((EditText) forget.findViewById(R.id.etPass)).setText("newpass88");
        ((EditText) forget.findViewById(R.id.etNewPass)).setText("newpass88");
        // Both password fields carry the same value, so the confirmation check passes.
        forget.findViewById(R.id.btnConfirm).performClick();
        TestBackend.waitUntil(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        JsonObject account = TestBackend.state(backend).getAsJsonObject("accounts").getAsJsonObject("1001");
        // The backend stores the password as typed, so it is compared directly.
        assertEquals("newpass88", account.get("password").getAsString());
        TestBackend.loginAs("13800000001", "newpass88");
        // Logging in with the new password leaves the user manager logged in.
        assertTrue(UserManager.getInstance().isLogin());
    }
}
