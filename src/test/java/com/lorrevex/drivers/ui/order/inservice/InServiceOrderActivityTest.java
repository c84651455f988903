/*
 * Drives the in-service order screen end to end against a local test backend under Robolectric.
 * Each test gets its own backend and a new order that setUp has already started, then steers the
 * screens by clicks and checks both the views and the order the backend stores. The first test
 * adds and deletes way points on the add-point screen, signs the kept one in by moving the
 * simulated device, and ends the order with an odometer photo. The second covers the contact menu
 * and the hand-off of the drop-off to a map app. Robolectric only records activity starts, so each
 * next screen is built by hand from the intent that was recorded.
 */
package com.lorrevex.drivers.ui.order.inservice;

import static com.lorrevex.drivers.ui.order.OrderTestSupport.DOWN_LAT;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.DOWN_LON;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.await;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.deviceAt;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.dialogWith;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.order;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.started;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.tap;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.order.OrderTestSupport;
import com.lorrevex.drivers.ui.order.ShadowGallery;
import com.lorrevex.drivers.ui.order.confirm.OrderConfirmActivity;
import com.lorrevex.drivers.ui.order.points.AddPointActivity;
import com.lorrevex.drivers.ui.photo.CallCameraActivity;
import com.lorrevex.drivers.ui.photo.PhotoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGallery.class)
public class InServiceOrderActivityTest {

    /**
     * Created for each test in setUp and stopped in tearDown, so no test sees another's orders,
     * calls or photos.
     */
    private BackendServer backend;
    /**
     * Serial number of the order made in setUp; used to read the order back from the backend and
     * checked against the extras of started intents.
     */
    private String sn;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        sn = OrderTestSupport.newOrder(backend);
        // The order is started before any screen is built, so both tests begin with an order
        // already under way.
        OrderTestSupport.startOrder(backend, sn);
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test throws, so the server is stopped after a
        // failure too.
        backend.stop();
    }

    @Test
    public void wayPointAddedSignedAtItsPlaceThenEndedWithOdometerPhoto() {
        // Placed before the screens are built so that the first location they read is already the
        // drop-off.
        deviceAt(DOWN_LAT, DOWN_LON);
        // MainActivity serves only as the context that starts the in-service screen; started
        // returns the intent recorded for that class, and it is used to build the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<InServiceOrderActivity> controller = Robolectric.buildActivity(InServiceOrderActivity.class,
                started(main, InServiceOrderActivity.class)).setup();
        InServiceOrderActivity activity = controller.get();
        TextView target = activity.findViewById(R.id.in_service_target_address);
        // The drop-off address in the target view marks the loaded order; any check made before
        // this could see an empty view.
        await(() -> "天河区珠江新城华夏路10号".equals(target.getText().toString()));

        // a way point searched in the city picked, added, and a second one deleted again
        activity.findViewById(R.id.tvAlongWay).performClick();
        // Pausing and stopping the in-service screen copies what happens while the add-point
        // screen covers it, so the later restart and resume run its return path.
        controller.pause().stop();
        AddPointActivity addPoint = Robolectric.buildActivity(AddPointActivity.class,
                started(activity, AddPointActivity.class)).setup().get();
        addPoint.findViewById(R.id.ivAddPoint).performClick();   // no place picked yet: nothing to add
        addSearched(addPoint, "广州", "广州塔");
        addSearched(addPoint, "广州", "广州南站");
        // Position 1 is the second place added, so one point remains, the first search result; the
        // backend must hold exactly that one.
        deleteAdded(addPoint, 1);
        JsonArray points = order(backend, sn).getAsJsonArray("points");
        assertEquals(1, points.size());
        assertEquals("广州塔", points.get(0).getAsJsonObject().get("address").getAsString());
        addPoint.finish();
        // With a way point added, the target shown after resume changes from the drop-off to the
        // way point, because the way point now comes first.
        controller.restart().start().resume();
        await(() -> "广州塔".equals(target.getText().toString()));
        TextView sign = activity.findViewById(R.id.in_service_order_end_sign);
        assertEquals("签到并前往下个地址", sign.getText().toString());

        // away from the way point the sign-in asks to confirm; at its place it is signed, the drop-off is next
        tap(sign);
        // The device still sits at the drop-off, away from the way point, so the sign-in asks to
        // confirm instead of signing; the pass flag stays 0.
        await(() -> dialogWith("您未到达目标地址") != null);
        dialogWith("您未到达目标地址").dismiss();
        assertEquals(0, order(backend, sn).getAsJsonArray("points").get(0).getAsJsonObject().get("pass").getAsInt());
        // These coordinates are taken as the way point's place, as the section comment says; the
        // second tap then signs it in.
        deviceAt(23.112530, 113.331080);
        tap(sign);
        // Both conditions are awaited together: once the only way point is passed, the target
        // returns to the drop-off and the sign button is hidden.
        await(() -> "天河区珠江新城华夏路10号".equals(target.getText().toString()) && sign.getVisibility() == View.GONE);
        assertEquals(1, order(backend, sn).getAsJsonArray("points").get(0).getAsJsonObject().get("pass").getAsInt());

        // ended at the drop-off with the odometer photo, then the confirm screen
        deviceAt(DOWN_LAT, DOWN_LON);
        activity.findViewById(R.id.in_service_order_end).performClick();
        // The "from" extra separates the end photo from the start photo, which the waiting screen
        // sends with "start".
        Intent camera = started(activity, CallCameraActivity.class);
        assertEquals("end", camera.getStringExtra("from"));
        // The camera's intent is copied and only its class and a photo url are changed, so "from"
        // stays "end" for the photo screen.
        PhotoViewActivity photoView = Robolectric.buildActivity(PhotoViewActivity.class, new Intent(camera)
                .setClass(activity, PhotoViewActivity.class).putExtra("url", OrderTestSupport.odometerPhoto())).setup().get();
        photoView.findViewById(R.id.photo_confirm).performClick();
        Intent confirm = started(photoView, OrderConfirmActivity.class);
        assertEquals(sn, confirm.getStringExtra("sn"));
        JsonObject o = order(backend, sn);
        assertTrue(o.get("driverEnd").getAsBoolean());
        // The stored end image path holds the order's serial number, which ties the upload to this
        // order.
        assertTrue(o.get("endOrderImage").getAsString().contains("order/odometer/" + sn + "/"));
    }

    @Test
    public void callsEngineerThroughVirtualNumberOrServiceAndHandsDropOffToMapApp() {
        // Registering the package makes the package manager report the map app as installed, so
        // the navigation dialog can offer it.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        deviceAt(DOWN_LAT, DOWN_LON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InServiceOrderActivity activity = Robolectric.buildActivity(InServiceOrderActivity.class,
                started(main, InServiceOrderActivity.class)).setup().get();
        await(() -> "天河区珠江新城华夏路10号".equals(((TextView) activity.findViewById(R.id.in_service_target_address)).getText().toString()));

        // the engineer, through a virtual number bound for the order
        tap(activity.findViewById(R.id.tv_title_right));
        dialogWith("联系工程师").findViewById(R.id.tv_bottom_list_engineer).performClick();
        await(() -> dialogWith("拨打工程师电话") != null);
        // Only the first entry of the backend's calls is read; that is enough here because this
        // test binds only one virtual number.
        JsonObject call = TestBackend.state(backend).getAsJsonObject("calls").entrySet().iterator().next()
                .getValue().getAsJsonObject();
        assertEquals(sn, call.get("orderSn").getAsString());
        // The A side is the number that loginAs uses in the other tests of this suite.
        assertEquals("13800000001", call.get("phoneNoA").getAsString());
        assertEquals("13900000001", call.get("phoneNoB").getAsString());
        dialogWith("拨打工程师电话").findViewById(R.id.tv_confirm).performClick();
        // The dial intent goes to the bound X number, not to either party's own number.
        assertEquals("tel:" + call.get("phoneNoX").getAsString(), started(activity, Intent.ACTION_CALL).getDataString());

        // customer service, the number of the work tab's account information
        tap(activity.findViewById(R.id.tv_title_right));
        dialogWith("联系客服").findViewById(R.id.tv_bottom_list_service).performClick();
        // The service dialog is found by the number it shows, and that same number must reach the
        // dial intent.
        dialogWith("4008001234").findViewById(R.id.tv_confirm).performClick();
        assertEquals("tel:4008001234", started(activity, Intent.ACTION_CALL).getDataString());

        // the drop-off handed to the installed map app
        tap(activity.findViewById(R.id.in_service_address_img));
        await(() -> dialogWith("高德地图") != null);
        // viewWith finds the view that shows the text, which may not be the clickable row; the
        // loop climbs through the parents until one has a click listener.
        View gaodeRow = viewWith(dialogWith("高德地图").getWindow().getDecorView(), "高德地图");
        while (!gaodeRow.hasOnClickListeners()) gaodeRow = (View) gaodeRow.getParent();
        gaodeRow.performClick();
        Intent navigate = started(activity, Intent.ACTION_VIEW);
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The URI is passed as the failure message so a mismatch shows it; the drop-off
        // coordinates must appear as lat and lon parameters.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("androidamap://navi?")
                && navigate.getDataString().contains("&lat=" + DOWN_LAT + "&lon=" + DOWN_LON));
    }

    /** Picks the city, types the place's name and adds the first place found. */
    private static void addSearched(AddPointActivity addPoint, String city, String name) {
        // Opens the city list; if no name starts with the given city, nothing is clicked and the
        // search runs in whichever city is already set.
        addPoint.findViewById(R.id.tvCityName).performClick();
        ListView cities = addPoint.findViewById(R.id.listview_all_city);
        // Only items from index 1 on are cast to City and compared; index 0 is never read.
        for (int i = 1; i < cities.getAdapter().getCount(); i++) {
            if (((City) cities.getAdapter().getItem(i)).getName().startsWith(city)) {
                // A fresh row is made for position i with a null convert view and its name is
                // clicked, so the city does not have to be scrolled into view.
                cities.getAdapter().getView(i, null, cities).findViewById(R.id.tv_item_city_name).performClick();
                break;
            }
        }
        ((EditText) addPoint.findViewById(R.id.editAddress)).setText(name);
        RecyclerView found = addPoint.findViewById(R.id.recyclerView);
        // Search results arrive asynchronously, so the wait needs both a non-zero count and a
        // laid-out holder at position 0 before it can click.
        await(() -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        RecyclerView added = addPoint.findViewById(R.id.addedRecyclerView);
        // The count is read before the click so the wait can tell when exactly one place has been
        // added.
        int before = added.getAdapter().getItemCount();
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAddCutPoint).performClick();
        await(() -> added.getAdapter().getItemCount() == before + 1);
    }

    /**
     * Removes the added place at the given position with the same add-or-cut button and waits
     * until the added list is one shorter.
     */
    private static void deleteAdded(AddPointActivity addPoint, int position) {
        RecyclerView added = addPoint.findViewById(R.id.addedRecyclerView);
        int before = added.getAdapter().getItemCount();
        // The holder may not be laid out yet, and clicking before it is would fail on a null
        // holder.
        await(() -> added.findViewHolderForAdapterPosition(position) != null);
        added.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivAddCutPoint).performClick();
        await(() -> added.getAdapter().getItemCount() == before - 1);
    }
}
