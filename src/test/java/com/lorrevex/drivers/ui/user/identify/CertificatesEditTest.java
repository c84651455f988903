/*
 * Edits the two identity certificates of a logged-in driver through the user centre: redoing the
 * ID card through a face check, and correcting the driver licence with photos and typed fields.
 * Both edit screens first load the stored certificate for display, and submit only after new data
 * has come in; a submission leaves the certificate in account 1001 with audit status "0". The ID
 * card test plays the face-check provider itself, posting its verdict to the backend once a check
 * has been recorded.
 */
package com.lorrevex.drivers.ui.user.identify;

import static com.lorrevex.drivers.TestBackend.party;
import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static com.lorrevex.drivers.UserCentreSupport.tapInDialog;
import static com.lorrevex.drivers.UserCentreSupport.uploadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.user.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CertificatesEditTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
        launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps a user-centre row; these routes start their screen from the application context. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openFromUserCentre(int row) throws Exception {
        // A fresh user centre is built on every call, so no earlier screen's state is reused.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        tap(centre, row);
        // Such starts are recorded on the application's shadow, not the activity's, so the intent
        // is read there and the class it names is built with that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cast is unchecked: the caller's declared type decides T, and a mismatch only shows
        // as a ClassCastException at the assignment.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private JsonObject certificate(String type) {
        // The stored certificate of account 1001 for a type key such as CERTIFICATE_TYPE_ID_CARD.
        return state(backend).getAsJsonObject("accounts").getAsJsonObject("1001").getAsJsonObject("certificates").getAsJsonObject(type);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void idCardAgainWithTheFaceCheck() throws Exception {
        IdCardIdentifyEditActivity idCard = openFromUserCentre(R.id.reConnectKf);
        TextView name = idCard.findViewById(R.id.item_identify_name);
        // The stored name loads asynchronously; until a new check has run, the submit button stays
        // hidden.
        TestBackend.waitUntil(() -> "张师傅".equals(name.getText().toString()));
        assertEquals(View.GONE, idCard.findViewById(R.id.btn_confirm).getVisibility());

        tap(idCard, R.id.btn_again);
        // The face-check provider gives its verdict once the check has started.
        long end = System.currentTimeMillis() + 30000;
        while (state(backend).getAsJsonObject("certifies").size() == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        // party() delivers the provider's verdict; its name and number replace the stored ones on
        // the screen.
        party(backend, "/_party/face/result", "{\"certName\":\"张三丰\",\"certNo\":\"440106198506010022\",\"sex\":\"男\","
                + "\"birth\":\"1985-06-01\",\"address\":\"广州市越秀区1号\",\"authority\":\"广州市公安局\",\"startDate\":\"2020-01-01\","
                + "\"endDate\":\"2040-01-01\",\"certImageFace\":\"http://vedm.oss-cn-hangzhou.aliyuncs.com/account/idCard/1001/a.png\","
                + "\"cerImageBack\":\"http://vedm.oss-cn-hangzhou.aliyuncs.com/account/idCard/1001/b.png\"}");
        TestBackend.waitUntil(() -> idCard.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        assertEquals("张三丰", name.getText().toString());

        tap(idCard, R.id.btn_confirm);
        TestBackend.waitUntil(idCard::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject card = certificate("CERTIFICATE_TYPE_ID_CARD");
        assertEquals("张三丰", card.get("realName").getAsString());
        assertEquals("440106198506010022", card.get("certificateNum").getAsString());
        // The provider's sex text is stored as a gender code, and the face image URL becomes the
        // certificate image.
        assertEquals("GENDER-MAN", card.get("gender").getAsString());
        assertTrue(card.get("certificateImages").getAsString().endsWith("/a.png"));
        assertEquals("0", card.get("auditStatus").getAsString());
    }

    @Test
    public void driverLicenceEdited() throws Exception {
        DriverLicenseEditActivity licence = openFromUserCentre(R.id.reSetting);
        // Waits for the stored licence class to load before editing.
        TestBackend.waitUntil(() -> "C1".equals(((TextView) licence.findViewById(R.id.item_identify_type)).getText().toString()));
        // The first tap on confirm switches the screen into editing and relabels the button with
        // its submit text, without sending anything.
        tap(licence, R.id.btn_confirm);
        assertEquals("提交", ((TextView) licence.findViewById(R.id.btn_confirm)).getText().toString());

        tap(licence, R.id.driver_license_face_rl);
        uploadPhoto(licence, image("licence-face.png", 0xFF445566));
        tap(licence, R.id.driver_license_back_rl);
        uploadPhoto(licence, image("licence-back.png", 0xFF556677));
        // The OCR stand-in recognises no field: the driver types them.
        type(licence, R.id.item_identify_name, "张师傅");
        type(licence, R.id.item_identify_num, "440106198506010011");
        type(licence, R.id.item_identify_code, "440100999999");
        // Each picker is confirmed on its initial value; for the class this gives A1, replacing
        // the stored C1.
        for (int field : new int[]{R.id.item_identify_type, R.id.item_identify_first, R.id.item_identify_start,
                R.id.item_identify_end}) {
            tap(licence, field);
            tapInDialog(R.id.btn_picker_confirm);
        }
        tap(licence, R.id.btn_confirm);

        TestBackend.waitUntil(licence::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject card = certificate("CERTIFICATE_TYPE_DRIVERS_LICENSE");
        assertEquals("A1", card.get("drivingModels").getAsString());
        assertEquals("440100999999", card.get("fileNumber").getAsString());
        // Both sides of the licence are stored under the account's driver licence folder.
        assertTrue(card.get("certificateImages").getAsString().contains("/account/driverLicense/1001/"));
        assertTrue(card.get("certificateImagesVerso").getAsString().contains("/account/driverLicense/1001/"));
        assertEquals("0", card.get("auditStatus").getAsString());
    }
}
