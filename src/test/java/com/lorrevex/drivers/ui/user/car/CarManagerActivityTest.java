/*
 * Exercises the car list of the user centre: listing, details, choosing the default car, editing,
 * deleting and adding through the driving licence screen, each checked on screen and in the
 * backend's JSON state. setUp starts the backend and logs in the driver of account 1001, whose one
 * car, 粤A12345 with id 2001, is the default; tearDown stops the backend. Tests that need a second
 * car create it through UserModule before opening the list, so the list loads with both cars. Rows
 * are found by the car number they show, which needs the RecyclerView measured and laid out first.
 */
package com.lorrevex.drivers.ui.user.car;

import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.find;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static com.lorrevex.drivers.UserCentreSupport.tapInDialog;
import static com.lorrevex.drivers.UserCentreSupport.uploadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.request.DrivingLicenseRequest;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.activity.UserCenterActivity;
import com.lorrevex.drivers.ui.user.identify.DrivingLicenseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CarManagerActivityTest {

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

    /** The main screen's user icon, then 我的车辆; returns the list once it shows the given number of cars. */
    private CarManagerActivity openCars(int count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ivUser);
        UserCenterActivity centre = next(main);
        tap(centre, R.id.tvMyCars);
        CarManagerActivity cars = next(centre);
        waitForCars(cars, count);
        return cars;
    }

    /**
     * Waits until the adapter holds the expected count, then measures and lays the list out at
     * 1000 by 3000 pixels, because row views only exist after layout; row() can only find rows
     * that fit in that area.
     */
    private void waitForCars(CarManagerActivity cars, int count) {
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    /**
     * Searches only the laid-out children, so waitForCars has to run first; fails the test when no
     * row shows the number.
     */
    private View row(CarManagerActivity cars, String number) {
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), number) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + number);
    }

    /** A second car with its photos, put on the backend directly (setup, not the job under test). */
    private String addSecondCar() {
        // The fields mirror what the add screen sends, with the owner set to account 1001 so the
        // car appears in the logged-in driver's list.
        DrivingLicenseRequest car = new DrivingLicenseRequest();
        car.setOwnerId("1001");
        car.setCarNumber("粤B22222");
        car.setCarType("CAR_TYPE-SUV");
        car.setCarColor("CAR_COLOR-BLACK");
        car.setCarPower("CAR_POWER-ELECTRIC");
        car.setLicenseCarType("小型普通客车");
        car.setCarVehicleIdentification("LSV0000000000002");
        car.setRegisterTime("2021-01-01");
        car.setSendCadTime("2021-01-02");
        car.setInitMileCount("800");
        String photo = "http://vedm.oss-cn-hangzhou.aliyuncs.com/car/photo.png";
        car.setDrivingPermitFace(photo);
        car.setDrivingPermitBack(photo);
        car.setCarImg(photo);
        car.setMileImage(photo);
        car.setTripodFireExtinguisherImg(photo);
        // A one-element array lets the callback hand the id back, since the anonymous class can
        // only capture effectively final locals.
        final String[] id = new String[1];
        UserModule.getInstance().addDriverCarStore(car, new BaseHttpObserver<BaseResBean<DriverCarModel>>() {
            @Override
            public void onSuccess(BaseResBean<DriverCarModel> bean) {
                id[0] = bean.getData().getId();
            }

            @Override
            public void onFailure(int code, String message) {
                // Any refusal is treated as a broken setup.
                throw new AssertionError(message);
            }
        });
        // The call returns before the response arrives; polling until the id is set keeps the list
        // from being opened too early.
        TestBackend.waitUntil(() -> id[0] != null);
        return id[0];
    }

    /**
     * The backend's stored record for a car id, read fresh on every call.
     */
    private JsonObject car(String id) {
        return state(backend).getAsJsonObject("cars").getAsJsonObject(id);
    }

    private CarInfoDetailActivity openDetails(CarManagerActivity cars, String number) {
        // The click target is the row's top area, not the whole row.
        row(cars, number).findViewById(R.id.car_layout_top).performClick();
        return next(cars);
    }

    @Test
    public void listDetailsAndDefaultCar() {
        String second = addSecondCar();
        CarManagerActivity cars = openCars(2);
        // The first car carries the default mark, and the new one shows as awaiting review.
        assertEquals(View.VISIBLE, row(cars, "粤A12345").findViewById(R.id.tvMoRen).getVisibility());
        assertEquals("待审核", ((TextView) row(cars, "粤B22222").findViewById(R.id.tvStatue)).getText().toString());

        CarInfoDetailActivity detail = openDetails(cars, "粤B22222");
        assertEquals("SUV", ((TextView) detail.findViewById(R.id.item_identify_first_carType)).getText().toString());
        assertEquals("纯电动", ((TextView) detail.findViewById(R.id.item_identify_carPower)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.driving_license_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        assertNotNull(find(rows, "黑色"));

        tap(detail, R.id.btn_default);
        TestBackend.waitUntil(detail::isFinishing);
        assertEquals("设置默认车辆成功", ShadowToast.getTextOfLatestToast());
        // Default flags are strings in backend state: the chosen car gets "1" and the previous
        // default, 2001, drops to "0", leaving one default car.
        assertEquals("1", car(second).get("carDefault").getAsString());
        assertEquals("0", car("2001").get("carDefault").getAsString());
        // The list reloads on its own after the detail closes; waitForCars runs inside the outer
        // wait so each retry lays out fresh rows before looking for the default mark.
        TestBackend.waitUntil(() -> {
            waitForCars(cars, 2);
            return row(cars, "粤B22222").findViewById(R.id.tvMoRen).getVisibility() == View.VISIBLE;
        });

        // A refusal is reported as such and the page stays: the car is gone meanwhile.
        CarInfoDetailActivity old = openDetails(cars, "粤A12345");
        // Deleting through UserModule bypasses the open screen, so the detail still offers the
        // default button for a car that no longer exists.
        backendDeletes("2001");
        tap(old, R.id.btn_default);
        TestBackend.waitUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
    }

    private void backendDeletes(String carId) {
        // Same pattern as addSecondCar: a flag array set by the callback and polled until set.
        final boolean[] done = new boolean[1];
        UserModule.getInstance().delDriverCarStore(carId, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> bean) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError(message);
            }
        });
        TestBackend.waitUntil(() -> done[0]);
    }

    @Test
    public void editCar() {
        String second = addSecondCar();
        CarManagerActivity cars = openCars(2);
        CarInfoDetailActivity detail = openDetails(cars, "粤B22222");
        tap(detail, R.id.btn_edit);
        CarEditActivity edit = next(detail);
        assertEquals("粤B22222", ((TextView) edit.findViewById(R.id.item_identify_carNumber)).getText().toString());
        ((TextView) edit.findViewById(R.id.item_identify_mileage)).setText("950");
        // Confirming the power picker without moving it replaces the electric power set in
        // addSecondCar with the value asserted below, while the car type stays SUV.
        tap(edit, R.id.item_identify_carPower);
        tapInDialog(R.id.btn_picker_confirm);
        tap(edit, R.id.btn_confirm);

        TestBackend.waitUntil(edit::isFinishing);
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Saving finishes both the edit screen and the detail below it.
        assertTrue(detail.isFinishing());
        JsonObject car = car(second);
        assertEquals("950", car.get("initMileCount").getAsString());
        assertEquals("燃油", car.get("carPowerName").getAsString());
        assertEquals("SUV", car.get("carTypeName").getAsString());
        // An edited car goes back to audit status "0".
        assertEquals("0", car.get("auditStatus").getAsString());
    }

    @Test
    public void deleteCar() {
        String second = addSecondCar();
        CarManagerActivity cars = openCars(2);
        // The title's right action and the row's delete icon select the car; btnOrder then deletes
        // once the dialog is confirmed, and afterwards shows its add label again.
        tap(cars, R.id.tv_title_right);
        row(cars, "粤B22222").findViewById(R.id.ivDelete).performClick();
        tap(cars, R.id.btnOrder);
        tapInDialog("确定");

        waitForCars(cars, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(state(backend).getAsJsonObject("cars").has(second));
        assertEquals("添加爱车", ((TextView) cars.findViewById(R.id.btnOrder)).getText().toString());
    }

    @Test
    public void addCarThroughTheDrivingLicence() {
        CarManagerActivity cars = openCars(1);
        tap(cars, R.id.btnOrder);
        // The add dialog needs a car type from its own picker before its confirm opens the licence
        // screen.
        tapInDialog(R.id.ll_choose_car_type);
        tapInDialog(R.id.btn_picker_confirm);
        tapInDialog(R.id.tv_confirm);
        DrivingLicenseActivity licence = next(cars);

        tap(licence, R.id.driving_license_face_rl);
        // Each photo gets its own colour, so every upload is a different image.
        uploadPhoto(licence, image("face.png", 0xFF112233));
        tap(licence, R.id.driving_license_back_rl);
        uploadPhoto(licence, image("back.png", 0xFF223344));
        // Each of the three remaining photos opens a source dialog first, where tvCamera chooses
        // the camera.
        int[] rows = {R.id.driving_license_car_rl, R.id.driving_license_mileage_rl, R.id.driving_license_other_rl};
        for (int i = 0; i < rows.length; i++) {
            tap(licence, rows[i]);
            tapInDialog(R.id.tvCamera);
            uploadPhoto(licence, image("car" + i + ".png", 0xFF000000 + i));
        }
        // The OCR stand-in recognises no field: the driver types them.
        ((TextView) licence.findViewById(R.id.item_identify_carNumber)).setText("粤B67890");
        ((TextView) licence.findViewById(R.id.item_identify_carType)).setText("小型轿车");
        ((TextView) licence.findViewById(R.id.item_identify_carDai)).setText("LSV0000000000001");
        ((TextView) licence.findViewById(R.id.item_identify_fileNumber)).setText("4401009");
        ((TextView) licence.findViewById(R.id.item_identify_mileage)).setText("1200");
        // Each picker is confirmed on its initial value; the names asserted below come from those
        // choices.
        tap(licence, R.id.item_identify_registerTime);
        tapInDialog(R.id.btn_picker_confirm);
        tap(licence, R.id.item_identify_sendCadTime);
        tapInDialog(R.id.btn_picker_confirm);
        tap(licence, R.id.item_identify_carPower);
        tapInDialog(R.id.btn_picker_confirm);
        tap(licence, R.id.item_identify_carColor);
        tapInDialog(R.id.btn_picker_confirm);
        tap(licence, R.id.btn_confirm);

        waitForCars(cars, 2);
        assertTrue(licence.isFinishing());
        JsonObject car = null;
        // The new car's id is chosen by the backend, so the record is found by its number.
        for (Map.Entry<String, JsonElement> e : state(backend).getAsJsonObject("cars").entrySet()) {
            if ("粤B67890".equals(e.getValue().getAsJsonObject().get("carNumber").getAsString())) car = e.getValue().getAsJsonObject();
        }
        assertEquals("1001", car.get("ownerId").getAsString());
        assertEquals("轿车", car.get("carTypeName").getAsString());
        assertEquals("燃油", car.get("carPowerName").getAsString());
        assertEquals("白色", car.get("carColorName").getAsString());
        assertEquals("4401009", car.get("fileNumber").getAsString());
        // Uploaded photos land under a folder named for the owner account.
        assertTrue(car.get("carImg").getAsString().contains("/car/carImage/1001/"));
        // New cars start at audit status "0".
        assertEquals("0", car.get("auditStatus").getAsString());
        assertNotNull(row(cars, "粤B67890"));
    }
}
