/*
 * Runs the insurance screens under Robolectric against a local test backend that is started,
 * logged into and launched before each test and stopped after it. Each test fills a form by adding
 * photos through the camera dialog and picking dates, sends it, and then reads the backend's
 * stored insurances to check what was saved. sendAfterFailures drives one form through an offline
 * failure, a date refusal and a final success. The second test also walks the whole path from the
 * car list to the insurance list, the add form, the read-only detail and the single-policy form.
 */
package com.lorrevex.drivers.ui.user.insurance;

import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.answerPhoto;
import static com.lorrevex.drivers.UserCentreSupport.find;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.list;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.pickDate;
import static com.lorrevex.drivers.UserCentreSupport.shown;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static com.lorrevex.drivers.UserCentreSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.ui.user.car.CarManagerActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InsuranceManagerActivityTest {

    /**
     * Fresh server per test; its state is what insurances() and the assertions read.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // The backend is started first because loginAs and launch both come after it and run
        // against it.
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
        launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Collects the values of the backend's insurances object in Gson's insertion order, so index 2
     * is the third policy saved; tests rely on that order.
     */
    private List<JsonObject> insurances() {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : state(backend).getAsJsonObject("insurances").entrySet()) {
            all.add(e.getValue().getAsJsonObject());
        }
        return all;
    }

    /** Taps the add tile of a photo grid and answers the camera with a new photo. */
    private void addPhoto(android.app.Activity screen, int grid, String name) {
        // The add tile is the grid's last child, so with one photo already shown the child count
        // is 2 and index 1 is clicked.
        list(screen, grid).getChildAt(list(screen, grid).getChildCount() - 1).performClick();
        tapInDialog("拍照");
        answerPhoto(screen, image(name));
    }

    /**
     * Sends the form (its policy ending the day it starts) first offline, then to a server that
     * refuses the dates; once the end is a year on it goes through.
     */
    private static void sendAfterFailures(android.app.Activity form, int endLayout) {
        // The first send runs with the network failing, and the upload error toast is expected.
        TestBackend.failsOffline(() -> tap(form, R.id.btnOrder), "图片上传失败，请重新尝试");
        tap(form, R.id.btnOrder);
        // The second send reaches the server, whose refusal toast is awaited; the loading popup
        // must be gone by then or a stuck spinner would pass unnoticed.
        TestBackend.waitUntil(() -> "保险有效期错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(LoadingPopupView.class));
        // Only the end date named by endLayout is re-picked, one step on, leaving the other dates
        // as the caller set them.
        tap(form, endLayout);
        pickDate(1);
        tap(form, R.id.btnOrder);
        // The form finishing is the sign the server accepted it.
        TestBackend.waitUntil(form::isFinishing);
    }

    /**
     * A failed photo upload or a refused policy is told and ends the loading; the same form then
     * sends its photos.
     */
    @Test
    public void aFailedUploadIsToldAndTheFormCanBeSentAgain() {
        // The add form needs a car id extra; 2001 is the car the saved records are later checked
        // against.
        InsuranceAddActivity add = Robolectric.buildActivity(InsuranceAddActivity.class,
                new Intent().putExtra("carId", "2001")).setup().get();
        addPhoto(add, R.id.recyclerView, "force.png");
        addPhoto(add, R.id.recyclerView2, "business.png");
        // The first policy gets end index 1, a valid span.
        tap(add, R.id.tvStartTimeLayout);
        pickDate(0);
        tap(add, R.id.tvEndTimeLayout);
        pickDate(1);
        // The second policy ends on its start day, so only it is refused, and tvEndTimeLayout2 is
        // handed to the helper to fix.
        tap(add, R.id.tvStartTimeLayout2);
        pickDate(0);
        tap(add, R.id.tvEndTimeLayout2);
        pickDate(0);
        sendAfterFailures(add, R.id.tvEndTimeLayout2);
        // One record is stored per policy on the add form.
        assertEquals(2, insurances().size());

        // Type 2 opens the form that sends a single policy with one photo grid.
        InsuranceDetailActivity detail = Robolectric.buildActivity(InsuranceDetailActivity.class,
                new Intent().putExtra("type", 2).putExtra("carId", "2001")).setup().get();
        addPhoto(detail, R.id.recyclerView, "again.png");
        tap(detail, R.id.tvStartTimeLayout);
        pickDate(0);
        tap(detail, R.id.tvEndTimeLayout);
        pickDate(0);
        sendAfterFailures(detail, R.id.tvEndTimeLayout);
        // The detail form's record is the third one stored, and its image sits under the logged-in
        // user's folder.
        assertTrue(insurances().get(2).get("imgPath").getAsString().contains("/car/insurance/1001/"));
    }

    @Test
    public void listAddBatchViewAndSubmitAgain() {
        // The car list loads asynchronously, so the test waits for its single row before tapping.
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        TestBackend.waitUntil(() -> ((RecyclerView) cars.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        list(cars, R.id.recyclerView).getChildAt(0).findViewById(R.id.tvInsurance).performClick();
        InsuranceManagerActivity manager = next(cars);
        // Each poll advances the clock by 100 ms so the delayed empty-list prompt can appear.
        TestBackend.waitUntil(() -> {
            TestBackend.idleFor(100);   // the prompt shows 500 ms after the answer
            return "暂无该车辆保险信息".equals(((TextView) manager.findViewById(R.id.tvPromptText)).getText().toString());
        });

        // Every date here is valid, so this send succeeds on the first try.
        tap(manager, R.id.btnOrder);
        InsuranceAddActivity add = next(manager);
        addPhoto(add, R.id.recyclerView, "force.png");
        addPhoto(add, R.id.recyclerView2, "business.png");
        tap(add, R.id.tvStartTimeLayout);
        pickDate(0);
        tap(add, R.id.tvEndTimeLayout);
        pickDate(1);
        tap(add, R.id.tvStartTimeLayout2);
        pickDate(0);
        tap(add, R.id.tvEndTimeLayout2);
        pickDate(1);
        tap(add, R.id.btnOrder);

        TestBackend.waitUntil(add::isFinishing);
        // A successful send ends with the success toast.
        assertEquals("保险添加成功，请等待审核……", ShadowToast.getTextOfLatestToast());
        List<JsonObject> saved = insurances();
        assertEquals(2, saved.size());
        // Every saved record must point at car 2001, be pending audit and have its image under
        // user 1001.
        for (JsonObject i : saved) {
            assertEquals("2001", i.get("carStoreId").getAsString());
            assertEquals("INSURANCE_STATUS-PENDING_AUDIT", i.get("auditStatus").getAsString());
            assertTrue(i.get("imgPath").getAsString().contains("/car/insurance/1001/"));
        }
        // The list screen reloads once the form closes and should then show both policies.
        TestBackend.waitUntil(() -> ((RecyclerView) manager.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView rows = list(manager, R.id.recyclerView);
        assertNotNull(find(rows, "交强险保单"));
        assertNotNull(find(rows, "待审核"));

        // Tapping the first row opens the detail in view mode, filled from the first saved record
        // with its one photo.
        rows.getChildAt(0).performClick();
        InsuranceDetailActivity view = next(manager);
        assertEquals(saved.get(0).get("startTime").getAsString(),
                ((TextView) view.findViewById(R.id.tvStartTime)).getText().toString());
        assertEquals(1, list(view, R.id.recyclerView).getAdapter().getItemCount());

        // The single-policy form (type 2) sends one policy again.
        RouteManager.getInstance().toCarInsuranceDetailManager(manager, 2, null, "2001");
        InsuranceDetailActivity again = next(manager);
        addPhoto(again, R.id.recyclerView, "again.png");
        // Choosing the business type is what makes the stored insuranceType equal to 1.
        tap(again, R.id.iv_type_business);
        tap(again, R.id.tvStartTimeLayout);
        pickDate(0);
        tap(again, R.id.tvEndTimeLayout);
        // Date index 2 keeps the end after the start, so no refusal occurs.
        pickDate(2);
        tap(again, R.id.btnOrder);
        TestBackend.waitUntil(again::isFinishing);
        assertEquals(3, insurances().size());
        assertEquals("1", insurances().get(2).get("insuranceType").getAsString());
        // The list refreshes again to three rows.
        TestBackend.waitUntil(() -> ((RecyclerView) manager.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
    }
}
