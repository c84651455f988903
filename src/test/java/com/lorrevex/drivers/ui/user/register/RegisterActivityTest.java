/*
 * Runs the registration screen under Robolectric against a test backend, with no user logged in.
 * One test checks that asking for a code for an unused number makes the backend store a
 * six-character SMS code. The other checks that a filled form for an unused number hands the
 * number and password to the onboarding settings screen without creating an account, that a code
 * can then be sent, and that an already registered number is refused with a toast.
 */
package com.lorrevex.drivers.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.works.setting.WorksSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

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
    public void theCodeIsSentForAFreeNumberOnAFreshScreen() {
        // The phone number is typed straight into the field; tapping tvCode asks the backend to
        // send a code.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etPhone)).setText("13900000008");
        register.findViewById(R.id.tvCode).performClick();
        TestBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records codes in its sms object keyed by phone number.
        assertEquals(6, TestBackend.state(backend).getAsJsonObject("sms").get("13900000008").getAsString().length());
    }

    @Test
    public void aFreePhoneGoesOnToOnboardingAndARegisteredOneIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = register.findViewById(R.id.etPhone);

        // The form is filled top to bottom: typing the number alone keeps the screen.
        phone.setText("13900000009");
        // Waiting over a second after typing shows the number alone does not move the screen on.
        long typed = System.currentTimeMillis();
        TestBackend.waitUntil(() -> System.currentTimeMillis() - typed > 1000);
        assertNull(shadowOf(register).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.etPass)).setText("abcd1234");
        ((EditText) register.findViewById(R.id.etNewPass)).setText("abcd1234");
        // Register here checks the number and starts the settings screen with the form's data as
        // extras; the array holder lets the polling lambda hand back the Intent.
        register.findViewById(R.id.btn_register).performClick();
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        assertEquals(WorksSettingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("register", next[0].getStringExtra("from"));
        assertEquals("13900000009", next[0].getStringExtra("mobileNum"));
        assertEquals("abcd1234", next[0].getStringExtra("psw"));

        // Back on this screen the number is known to be free: the SMS code is sent.
        ShadowLooper.idleMainLooper();   // ButterKnife's click debouncer
        register.findViewById(R.id.tvCode).performClick();
        TestBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent tvCode stops taking clicks.
        assertFalse(register.findViewById(R.id.tvCode).isClickable());
        JsonObject state = TestBackend.state(backend);
        assertEquals(6, state.getAsJsonObject("sms").get("13900000009").getAsString().length());
        // No stored object carries this number as mobileNum, so the account is not created at this
        // step.
        assertFalse(state.toString().contains("\"mobileNum\":\"13900000009\""));

        // Clears the debouncer again so the next register click counts.
        ShadowLooper.idleMainLooper();
        // This number is already registered, so the server refuses it and nothing is started.
        phone.setText("13800000001");
        register.findViewById(R.id.btn_register).performClick();
        TestBackend.waitUntil(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
