package com.lorrevex.drivers.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.UserCentreSupport;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.guid.GuideActivity;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.library.picture.Picture;
import com.lorrevex.library.picture.PictureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** An order of the seed driver, put in by the dispatcher, and the device around the order screens. */
public final class OrderTestSupport {

    public static final double UP_LAT = 23.1353, UP_LON = 113.3227, DOWN_LAT = 23.1192, DOWN_LON = 113.3269;

    private OrderTestSupport() {
    }

    /** Logs the seed driver in, grants the order screens' permissions, runs the splash and has the dispatcher put in an order. */
    public static String newOrder(BackendServer backend) {
        TestBackend.loginAs("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.FOREGROUND_SERVICE,
                "android.permission.ACCESS_BACKGROUND_LOCATION");
        Robolectric.buildActivity(GuideActivity.class).setup();   // the splash's start-up (startInit: map SDK, OSS client)
        TestBackend.idleFor(1000);
        JsonObject order = TestBackend.party(backend, "/_party/dispatcher/order", "{\"driverPhone\":\"13800000001\","
                + "\"upAddress\":\"天河区体育西路191号\",\"upLatitude\":" + UP_LAT + ",\"upLongitude\":" + UP_LON + ","
                + "\"downAddress\":\"天河区珠江新城华夏路10号\",\"downLatitude\":" + DOWN_LAT + ",\"downLongitude\":" + DOWN_LON + ","
                + "\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\",\"workTypeName\":\"白班\",\"cityCode\":\"440100\"}");
        return order.getAsJsonObject("data").get("sn").getAsString();
    }

    public static JsonObject order(BackendServer backend, String sn) {
        return TestBackend.state(backend).getAsJsonObject("orders").getAsJsonObject(sn);
    }

    public static void engineerConfirms(BackendServer backend, String sn, String step) {
        TestBackend.party(backend, "/_party/engineer/confirm", "{\"sn\":\"" + sn + "\",\"step\":\"" + step + "\"}");
    }

    /** A GPS fix of the device, as the location stand-in reads it from LocationManager, after the screens' 5 s fix interval. */
    public static void deviceAt(double lat, double lon) {
        TestBackend.idleFor(5000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        TestBackend.idleFor(10);
    }

    /** The odometer photo the camera screen saves before it opens the photo screen. */
    public static String odometerPhoto() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        return FileUtil.saveBitmapDegree(RuntimeEnvironment.getApplication(), bitmap, "mileage");
    }

    /** The row view at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the photo slot of the list and answers the picture screen it opens with a new photo, as the camera would. */
    public static void takePhoto(Activity screen, RecyclerView photos, int slot) {
        row(photos, slot).performClick();
        Intent camera = started(screen, PictureActivity.class);
        File file = UserCentreSupport.image("receipt" + System.nanoTime() + ".jpg", 0xff996633);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Picture.IMAGE_PATH, file.getPath()));
    }

    /** Starts the order through the app's module the way the waiting screen does, and has the engineer confirm. */
    public static void startOrder(BackendServer backend, String sn) {
        final boolean[] done = new boolean[1];
        OrderModule.getInstance().uploadStartAndEndOrderImage("", "order/odometer/" + sn + "/start.png", 0,
                "" + UP_LAT, "" + UP_LON, sn, new Ok<String>(() -> OrderModule.getInstance().startOrEndOrder("" + UP_LAT,
                        "" + UP_LON, sn, "start", "", "", null, (InModel) null, new Ok<ResponseStartOrEnd>(() -> done[0] = true))));
        TestBackend.waitUntil(() -> done[0]);
        engineerConfirms(backend, sn, "start");
    }

    /** Waits for the condition, letting the main looper's clock run on (delayed posts and layout passes run). */
    public static void await(Callable<Boolean> condition) {
        TestBackend.waitUntil(() -> {
            TestBackend.idleFor(50);
            return condition.call();
        });
    }

    /** A click after a looper turn: ButterKnife's listeners take one click per turn. */
    public static void tap(View view) {
        TestBackend.idleFor(10);
        view.performClick();
    }

    /** Waits until the activity starts one of the given class (passing over others, such as settings screens). */
    public static Intent started(Activity from, Class<?> screen) {
        return started(from, screen.getName());
    }

    /** Waits until the activity starts an intent for the class name or with the action. */
    public static Intent started(Activity from, String classOrAction) {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (classOrAction.equals(next.getAction())
                        || next.getComponent() != null && next.getComponent().getClassName().equals(classOrAction)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Ends the order at the drop-off through the app's module as the photo screen does; its answer goes to the confirm screen. */
    public static ResponseStartOrEnd endOrder(String sn) {
        final ResponseStartOrEnd[] done = new ResponseStartOrEnd[1];
        OrderModule.getInstance().uploadStartAndEndOrderImage("", "order/odometer/" + sn + "/end.png", 1, "" + DOWN_LAT,
                "" + DOWN_LON, sn, new Ok<String>(() -> OrderModule.getInstance().startOrEndOrder("" + DOWN_LAT, "" + DOWN_LON, sn,
                        "end", "", "", null, (InModel) null, new BaseHttpObserver<BaseResBean<ResponseStartOrEnd>>() {
                            @Override
                            public void onSuccess(BaseResBean<ResponseStartOrEnd> bean) {
                                done[0] = bean.getData();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                throw new AssertionError(code + " " + message);
                            }
                        })));
        TestBackend.waitUntil(() -> done[0] != null);
        return done[0];
    }

    /** A shown dialog whose views hold the text, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && viewWith(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The first TextView under root whose text contains the given text, or null. */
    public static TextView viewWith(View root, String text) {
        return (TextView) UserCentreSupport.first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    static final class Ok<T> extends BaseHttpObserver<BaseResBean<T>> {
        private final Runnable next;

        Ok(Runnable next) {
            this.next = next;
        }

        @Override
        public void onSuccess(BaseResBean<T> bean) {
            next.run();
        }

        @Override
        public void onFailure(int code, String message) {
            throw new AssertionError(code + " " + message);
        }
    }
}
