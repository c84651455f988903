/*
 * Walks a new driver through onboarding, building each screen from the intent the previous one
 * started: work area and face check, driver licence and account creation, then car type, car
 * licence and two insurance policies. Results are read from the backend's JSON state, including
 * the "photos" list of stored image keys. Camera and picture screens never run; their result
 * intents are answered directly with small image files, and dialog views are reached through
 * inDialog. setUp starts the backend and grants camera and storage permission; tearDown stops the
 * backend.
 */
package com.lorrevex.drivers.ui.user.identify;

import static com.lorrevex.drivers.TestBackend.call;
import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.user.car.ChooseCarTypeActivity;
import com.lorrevex.drivers.ui.user.insurance.InsuranceAddActivity;
import com.lorrevex.library.picture.PictureActivity;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lorrevex.drivers.ui.works.setting.WorksSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** Jobs 6 and 7: a new driver's work area, face check, driver licence and account; then car and insurance. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The new driver's phone and password, passed in as registration extras and checked against
     * the created account.
     */
    private static final String PHONE = "13900000009", PASSWORD = "abcd1234";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Granted in advance so screens that check these permissions go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newDriverSetsAreaPassesFaceCheckAndCreatesAccount() {
        // The registration extras make the work-area screen the first step of registering this
        // phone and password.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorksSettingActivity.class)
                .putExtra("from", "register").putExtra("mobileNum", PHONE).putExtra("psw", PASSWORD);
        WorksSettingActivity works = Robolectric.buildActivity(WorksSettingActivity.class, start).setup().get();
        // Lets the screen's initial loading run on the main looper before the first tap.
        TestBackend.idleFor(500);
        tap(works, R.id.item_identify_area);
        // Each level loads after a row of the previous one is clicked, so the test waits for rows
        // before the next click; the first rows give the area asserted below.
        clickRow(R.id.recyclerViewProvince, 0);
        TestBackend.waitUntil(() -> rows(R.id.recyclerViewCity) > 0);
        clickRow(R.id.recyclerViewCity, 0);
        TestBackend.waitUntil(() -> rows(R.id.recyclerViewCounty) > 0);
        clickRow(R.id.recyclerViewCounty, 0);
        TestBackend.idleFor(100);
        assertEquals("广东省 广州市 天河区", text(works, R.id.item_identify_area));
        ((TextView) works.findViewById(R.id.works_setting_address)).setText("广州塔");
        tap(works, R.id.btn_search);
        // The search fills in the detailed address for the typed place name.
        assertEquals("广州市海珠区阅江西路222号", text(works, R.id.works_setting_address_detail));

        // Without the face provider's verdict the check is refused.
        tap(works, R.id.btn_next);
        inDialog(R.id.tv_confirm).performClick();
        TestBackend.waitUntil(() -> "实名认证未通过".equals(ShadowToast.getTextOfLatestToast()));
        // A refused check starts no screen.
        assertNull(shadowOf(works).peekNextStartedActivity());
        // The provider gives its verdict while the stand-in capture runs: before the app asks.
        tap(works, R.id.btn_next);
        inDialog(R.id.tv_confirm).performClick();
        long end = System.currentTimeMillis() + 30000;
        // Two recorded checks, one per attempt, mean the second check is under way; the loop spins
        // without sleeping and fails the test after 30 seconds.
        while (state(backend).getAsJsonObject("certifies").size() < 2) {
            assertTrue(System.currentTimeMillis() < end);
        }
        call(backend, "POST", "/_party/face/result", "{\"certName\":\"张三\",\"certNo\":\"440106199001011234\",\"sex\":\"男\"}");
        // With the verdict the check passes and the screen moves on to the driver licence step.
        TestBackend.waitUntil(() -> shadowOf(works).peekNextStartedActivity() != null);
        Intent licence = shadowOf(works).getNextStartedActivity();
        assertEquals(DriverLicenseActivity.class.getName(), licence.getComponent().getClassName());

        DriverLicenseActivity driver = Robolectric.buildActivity(DriverLicenseActivity.class, licence).setup().get();
        takeLicencePhoto(driver, R.id.driver_license_face_rl, "front");
        takeLicencePhoto(driver, R.id.driver_license_back_rl, "back");
        tap(driver, R.id.btn_confirm);
        // Confirming with the name empty is stopped on the screen with a name-required message.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // The OCR stand-in recognised nothing: the driver types and picks the fields.
        ((TextView) driver.findViewById(R.id.item_identify_name)).setText("张三");
        ((TextView) driver.findViewById(R.id.item_identify_num)).setText("440106199001011234");
        for (int field : new int[]{R.id.item_identify_type, R.id.item_identify_first, R.id.item_identify_start,
                R.id.item_identify_end}) {
            pick(driver, field);
        }
        tap(driver, R.id.tvCode);
        TestBackend.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The sent code is read back from the backend's SMS endpoint for this phone.
        String code = call(backend, "GET", "/_party/sms?phone=" + PHONE, null).get("data").getAsString();
        ((TextView) driver.findViewById(R.id.item_identify_code2)).setText(code);
        tap(driver, R.id.btn_confirm);
        // Registration runs once the licence is confirmed; idleFor gives the screen time to start
        // the car type step after its toast.
        TestBackend.waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.idleFor(500);
        Intent carType = shadowOf(driver).getNextStartedActivity();
        assertEquals(ChooseCarTypeActivity.class.getName(), carType.getComponent().getClassName());

        JsonObject account = null, state = state(backend);
        // The new account's id is assigned by the backend, so the account is found by phone
        // number.
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("accounts").entrySet()) {
            if (PHONE.equals(e.getValue().getAsJsonObject().get("mobileNum").getAsString())) account = e.getValue().getAsJsonObject();
        }
        assertNotNull(account);
        assertEquals(account.get("id").getAsString(), carType.getStringExtra("accountId"));
        assertEquals(PASSWORD, account.get("password").getAsString());
        // identifyStatus 1 and the county from the area step show that the face check and work
        // area were saved with the account.
        assertEquals(1, account.get("identifyStatus").getAsInt());
        assertEquals("天河区", account.getAsJsonObject("preference").getAsJsonArray("outCarAreaList").get(0)
                .getAsJsonObject().get("countyName").getAsString());
        JsonObject card = account.getAsJsonObject("certificates").getAsJsonObject("CERTIFICATE_TYPE_DRIVERS_LICENSE");
        assertEquals("440106199001011234", card.get("certificateNum").getAsString());
        // A1 comes from confirming the class picker on its initial choice.
        assertEquals("A1", card.get("drivingModels").getAsString());
        assertTrue(stored(state, card.get("certificateImages").getAsString(), "/account/driverLicense/"));
        assertTrue(stored(state, card.get("certificateImagesVerso").getAsString(), "/account/driverLicense/"));
        // Registration also leaves the app holding the new account's id.
        assertEquals(account.get("id").getAsString(), LorreVexApplication.getUserAccountId());
    }

    @Test
    public void newDriverAddsCarAndFirstInsuranceThenReachesMain() {
        TestBackend.loginAs("13800000001", "12345678");
        // Starts at the car type step for account 1001, the driver logged in just above.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseCarTypeActivity.class)
                .putExtra("accountId", "1001").putExtra("from", true);
        ChooseCarTypeActivity type = Robolectric.buildActivity(ChooseCarTypeActivity.class, start).setup().get();
        TestBackend.idleFor(300);
        // The first car type gives CAR_TYPE-CAR, and skyYes marks a skylight, stored as "1".
        pick(type, R.id.item_identify_carType);
        type.findViewById(R.id.skyYes).performClick();
        tap(type, R.id.btn_confirm);
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(DrivingLicenseActivity.class.getName(), next.getComponent().getClassName());

        DrivingLicenseActivity car = Robolectric.buildActivity(DrivingLicenseActivity.class, next).setup().get();
        TestBackend.idleFor(300);
        takeLicencePhoto(car, R.id.driving_license_face_rl, "face");
        takeLicencePhoto(car, R.id.driving_license_back_rl, "back");
        int[][] pictures = {{R.id.driving_license_car_rl, R.id.driving_license_car},
                {R.id.driving_license_mileage_rl, R.id.driving_license_mileage}, {R.id.driving_license_other_rl, R.id.driving_license_other}};
        // These three photos come from PictureActivity after choosing the camera in a dialog; each
        // wait ends when the picture shows in its image view.
        for (int[] picture : pictures) {
            takePicture(car, picture[0], () -> inDialog(R.id.tvCamera).performClick());
            TestBackend.waitUntil(() -> ((ImageView) car.findViewById(picture[1])).getDrawable() != null);
        }
        type(car, R.id.item_identify_carNumber, "粤A9X123");
        type(car, R.id.item_identify_carType, "小型轿车");
        type(car, R.id.item_identify_mileage, "12000");
        type(car, R.id.item_identify_carDai, "LSVAA4182E2123456");
        type(car, R.id.item_identify_outside, "4800x1800x1500");
        tap(car, R.id.btn_confirm);
        // Confirming before the pickers are set stops at a power-required message.
        assertEquals("请选择车辆动力源", ShadowToast.getTextOfLatestToast());
        // Confirmed on their initial values, the power and colour pickers give the fuel and white
        // codes asserted below.
        for (int field : new int[]{R.id.item_identify_carPower, R.id.item_identify_carColor, R.id.item_identify_registerTime,
                R.id.item_identify_sendCadTime}) {
            pick(car, field);
        }
        tap(car, R.id.btn_confirm);
        TestBackend.waitUntil(() -> shadowOf(car).peekNextStartedActivity() != null);
        Intent insurance = shadowOf(car).getNextStartedActivity();
        assertEquals(InsuranceAddActivity.class.getName(), insurance.getComponent().getClassName());
        // The car id travels to the insurance step as the "carId" extra.
        JsonObject added = state(backend).getAsJsonObject("cars").getAsJsonObject(insurance.getStringExtra("carId"));
        assertEquals("1001", added.get("ownerId").getAsString());
        assertEquals("粤A9X123", added.get("carNumber").getAsString());
        assertEquals("CAR_TYPE-CAR", added.get("carType").getAsString());
        assertEquals("CAR_POWER-FUEL", added.get("carPower").getAsString());
        assertEquals("CAR_COLOR-WHITE", added.get("carColor").getAsString());
        assertEquals("1", added.get("hasSkylight").getAsString());
        assertEquals("12000", added.get("initMileCount").getAsString());
        JsonObject state = state(backend);
        // Licence and mileage photos are stored under folders named for account 1001.
        assertTrue(stored(state, added.get("drivingPermitFace").getAsString(), "/car/license/1001/"));
        assertTrue(stored(state, added.get("mileImage").getAsString(), "/car/carImage/1001/"));

        InsuranceAddActivity add = Robolectric.buildActivity(InsuranceAddActivity.class, insurance).setup().get();
        // In each policy's photo list, the first row opens a dialog whose first row leads to the
        // camera; entry 0 tells takePicture not to tap anything first.
        for (int list : new int[]{R.id.recyclerView, R.id.recyclerView2}) {
            RecyclerView photos = add.findViewById(list);
            takePicture(add, 0, () -> {
                clickRow(photos, 0);
                clickRow((RecyclerView) inDialog(R.id.recyclerView), 0);
            });
        }
        // Each policy starts today and ends one year later.
        pick(add, R.id.tvStartTimeLayout);
        pick(add, R.id.tvEndTimeLayout, 1);
        pick(add, R.id.tvStartTimeLayout2);
        pick(add, R.id.tvEndTimeLayout2, 1);
        tap(add, R.id.btnOrder);
        TestBackend.waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        state = state(backend);
        // Only policies of the new car are counted; both must have images stored under the
        // account's insurance folder.
        int policies = 0;
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("insurances").entrySet()) {
            JsonObject policy = e.getValue().getAsJsonObject();
            if (!added.get("id").getAsString().equals(policy.get("carStoreId").getAsString())) continue;
            policies++;
            assertTrue(stored(state, policy.get("imgPath").getAsString(), "/car/insurance/1001/"));
        }
        assertEquals(2, policies);
    }

    @Test
    public void carTypeIsRequiredAndAddLaterGoesToMain() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseCarTypeActivity.class)
                .putExtra("accountId", "1001").putExtra("from", true);
        ChooseCarTypeActivity type = Robolectric.buildActivity(ChooseCarTypeActivity.class, start).setup().get();
        // Without a car type, confirm shows a type-required message and starts nothing.
        tap(type, R.id.btn_confirm);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(type).peekNextStartedActivity());
        // The title's right action leaves onboarding for the main screen and finishes the car type
        // step.
        tap(type, R.id.tv_title_right);
        assertEquals(MainActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
        assertTrue(type.isFinishing());
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestBackend.idleFor(50);
    }

    /** Opens the picker of a field and confirms its first choice / today's date. */
    private static void pick(Activity screen, int field) {
        pick(screen, field, 0);
    }

    /** The same, with the date moved by some years. */
    private static void pick(Activity screen, int field, int years) {
        tap(screen, field);
        // With years 0 the picker keeps its initial date; otherwise the dialog's DatePicker keeps
        // month and day and moves the year, so 1 turns a date in year Y into the same date in year
        // Y+1.
        if (years != 0) {
            DatePicker date = (DatePicker) inDialog(0);
            date.updateDate(date.getYear() + years, date.getMonth(), date.getDayOfMonth());
        }
        inDialog(R.id.btn_picker_confirm).performClick();
        TestBackend.idleFor(50);
    }

    /** Taps a photo entry, answers IdentifyActivity with a photo, and waits until its upload was taken in. */
    private void takeLicencePhoto(Activity screen, int entry, String name) {
        // Counting stored photos before the tap lets the wait below tell that this upload has
        // landed.
        int before = photos();
        tap(screen, entry);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(IdentifyActivity.class.getName(), camera.getComponent().getClassName());
        // The photo path goes back under the "result" extra, as IdentifyActivity's result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", photo(name)));
        // Waiting also for the loading popup to close keeps the next tap from arriving while the
        // screen is still busy.
        TestBackend.waitUntil(() -> photos() > before && !loading());
    }

    // ---------------------------------------------------------------- helpers

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A view of the latest shown dialog that has it (id 0: its date picker). */
    private static View inDialog(int id) {
        // Id 0 looks for a DatePicker by class instead of by id.
        View v = shown(id != 0 ? id : DatePicker.class);
        if (v != null) return v;
        throw new AssertionError("no shown dialog has " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the camera through the screen's own steps and answers it with a photo (Picture's result). */
    private static void takePicture(Activity screen, int entry, Runnable chooseCamera) {
        // Entry 0 skips the first tap, for screens whose camera is reached by other steps.
        if (entry != 0) tap(screen, entry);
        chooseCamera.run();
        TestBackend.idleFor(50);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), camera.getComponent().getClassName());
        // The uptime clock in the name keeps pictures taken at different moments apart.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", photo("picture" + SystemClock.uptimeMillis())));
        TestBackend.idleFor(50);
    }

    /** Whether the photo store holds the image of this (signed) URL, under the given folder. */
    private static boolean stored(JsonObject state, String url, String folder) {
        // Strips the scheme and host and any query, so a signed URL with path
        // /car/license/1001/a.png and a ?sig=1 query reduces to /car/license/1001/a.png, the form
        // the photo list stores.
        String key = url.replaceAll("^https?://[^/]+|\\?.*$", "");
        // The key must both start with the expected folder and appear in the backend's photo list.
        return key.startsWith(folder) && state.getAsJsonArray("photos").contains(new JsonPrimitive(key));
    }

    private int photos() {
        return state(backend).getAsJsonArray("photos").size();
    }

    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A shown dialog counts as loading when the first child of its content view is the
            // loading popup.
            if (d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof LoadingPopupView) return true;
        }
        return false;
    }

    private static int rows(int recyclerId) {
        RecyclerView list = (RecyclerView) inDialog(recyclerId);
        // Zero while the list has no adapter yet, so callers can poll before data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void clickRow(int recyclerId, int position) {
        clickRow((RecyclerView) inDialog(recyclerId), position);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Exact 1000 by 2000 measurement and layout create the view holders; the position must
        // fall among the rows that fit, or no holder is found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A small photo file, as the camera screens would save. */
    private static String photo(String name) {
        // OR with 0xff000000 makes the colour fully opaque, deriving it from the name's hash so
        // different names usually give different images.
        return image(name + ".png", name.hashCode() | 0xff000000).getPath();
    }
}
