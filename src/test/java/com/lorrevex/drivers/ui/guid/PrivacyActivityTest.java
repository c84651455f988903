/*
 * Drives the first-run consent flow under Robolectric. A click on the agree button must finish
 * PrivacyActivity and start PermissionActivity, and that started intent is used to build the
 * permission screen. Its confirm click must request exactly BaseActivity.PHONE_STATE_AND_STORAGE.
 * The test grants those permissions in the shadow application and reports the grant through
 * onRequestPermissionsResult. After that the permission screen must finish and start LoginActivity
 * with the extra "from" set to "permission".
 */
package com.lorrevex.drivers.ui.guid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.ui.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Consent: a new user agrees to the privacy terms, grants the permissions asked and reaches login. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeingAndGrantingThePermissionsLeadsToLogin() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.btn_privacy_agree).performClick();
        assertTrue(privacy.isFinishing());
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // Building from the intent PrivacyActivity started keeps any extras it put there, as a
        // real launch would.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        // The permission screen must stay open until the user confirms.
        assertFalse(permission.isFinishing());
        permission.findViewById(R.id.btn_confirm).performClick();
        // The shadow records the request code and permission array the activity passed to
        // requestPermissions. Both are passed back below, so the result answers that same request.
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertArrayEquals(BaseActivity.PHONE_STATE_AND_STORAGE, asked.requestedPermissions);

        // The user allows both in the system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not call this callback itself. Granting in the shadow first makes later
        // permission checks agree with the granted results given here.
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(permission.isFinishing());
        Intent login = shadowOf(permission).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("permission", login.getStringExtra("from"));
    }
}
