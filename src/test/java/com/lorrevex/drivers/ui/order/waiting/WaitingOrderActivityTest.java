/*
 * Walks the waiting-for-pick-up screen from opening to hand-off. It checks the order's details and
 * map overlays, a sign-in refused away from the pick-up and accepted at it, a start with an
 * odometer photo, and the move to the in-service screen once the engineer confirms. Every step is
 * checked both on the views and on the order stored in the test backend, which setUp fills with a
 * fresh order for each test.
 */
package com.lorrevex.drivers.ui.order.waiting;

import static com.lorrevex.drivers.ui.order.OrderTestSupport.DOWN_LAT;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.UP_LAT;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.UP_LON;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.await;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.deviceAt;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.dialogWith;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.order.OrderTestSupport;
import com.lorrevex.drivers.ui.order.ShadowGallery;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;
import com.lorrevex.drivers.ui.photo.CallCameraActivity;
import com.lorrevex.drivers.ui.photo.PhotoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGallery.class)
public class WaitingOrderActivityTest {

    private BackendServer backend;
    private String sn;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        sn = OrderTestSupport.newOrder(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the screen with the order's serial number as the only extra, and returns only after
     * the passenger name shows, which means the order has loaded.
     */
    private WaitingOrderActivity open() {
        WaitingOrderActivity activity = Robolectric.buildActivity(WaitingOrderActivity.class,
                new Intent().putExtra("sn", sn)).setup().get();
        TextView name = activity.findViewById(R.id.waiting_service_user_name);
        await(() -> "王工".equals(name.getText().toString()));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(WaitingOrderActivity activity) throws Exception {
        BaiduMap map = ((MapView) activity.findViewById(R.id.bMapView)).getMap();
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return (List<Overlay>) f.get(map);
    }

    @Test
    public void signsInAtPickUpAndStartsWithOdometerPhotoOnceEngineerConfirms() throws Exception {
        // The drop-off latitude is paired with the pick-up longitude, which puts the device away
        // from the pick-up for the refused sign-in.
        deviceAt(DOWN_LAT, UP_LON);
        WaitingOrderActivity activity = open();
        assertEquals(sn, ((TextView) activity.findViewById(R.id.waiting_service_order)).getText().toString());
        assertEquals("天河区体育西路191号", ((TextView) activity.findViewById(R.id.waiting_service_address)).getText().toString());
        // A short idle lets the map's overlays be added before they are counted.
        TestBackend.idleFor(100);
        int markers = 0, routes = 0;
        for (Overlay o : overlays(activity)) {
            // Only markers whose extra info has point 100 are counted, and two are expected; every
            // non-marker overlay counts as a route, and one is expected.
            if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().getInt("point") == 100) markers++;
            if (!(o instanceof Marker)) routes++;
        }
        assertEquals(2, markers);
        assertEquals(1, routes);

        // out of range: the sign-in is refused
        activity.findViewById(R.id.waiting_order_start_sign).performClick();
        await(() -> dialogWith("您未到达上车地点，无法签到") != null);
        dialogWith("您未到达上车地点，无法签到").dismiss();
        // A refused sign-in must not write driverSignIn at all, not even as false.
        assertTrue(!order(backend, sn).has("driverSignIn"));

        // at the pick-up: signed in
        deviceAt(UP_LAT, UP_LON);
        activity.findViewById(R.id.waiting_order_start_sign).performClick();
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order(backend, sn).get("driverSignIn").getAsBoolean());
        // After a successful sign-in the button is hidden, so it cannot be pressed a second time.
        assertEquals(View.GONE, activity.findViewById(R.id.waiting_order_start_sign).getVisibility());

        // start: the camera screen, then the photo screen with a photo it saved
        activity.findViewById(R.id.waiting_order_start).performClick();
        Intent camera = OrderTestSupport.started(activity, CallCameraActivity.class);
        assertEquals("start", camera.getStringExtra("from"));
        String photo = OrderTestSupport.odometerPhoto();
        PhotoViewActivity photoView = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent(camera).setClass(activity, PhotoViewActivity.class).putExtra("url", photo)).setup().get();
        photoView.findViewById(R.id.photo_confirm).performClick();
        await(() -> dialogWith("请等待工程师开始订单") != null);
        // Confirming the photo both shows the wait dialog and finishes the photo screen.
        assertTrue(photoView.isFinishing());
        JsonObject o = order(backend, sn);
        assertTrue(o.get("driverStart").getAsBoolean());
        assertTrue(o.get("startOrderImage").getAsString().contains("order/odometer/" + sn + "/"));
        // The upload is checked in the backend's photo store as well as in the order's start
        // image.
        assertTrue(TestBackend.state(backend).getAsJsonArray("photos").toString().contains("order/odometer/" + sn + "/"));

        // the engineer confirms; the driver checks and goes on to the order in service
        OrderTestSupport.engineerConfirms(backend, sn, "start");
        dialogWith("请等待工程师开始订单").findViewById(R.id.tv_confirm).performClick();
        OrderTestSupport.started(activity, InServiceOrderActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("ORDER_STATUS-IN_SERVICE", order(backend, sn).get("orderStatus").getAsString());
    }
}
