package com.lorrevex.drivers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.ui.guid.GuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

/** Helpers for the user-centre tests: screens reached by taps, views and dialogs, photos. */
public final class UserCentreSupport {

    private UserCentreSupport() {
    }

    /**
     * Grants the permissions the user centre asks for and runs the splash screen, which initialises
     * the SDKs (startInit: OSS...) before it routes on.
     */
    public static void launch() {
        forgetEarlierScreens();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(GuideActivity.class).setup();
        TestBackend.idleFor(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the splash's route on is not part of the tests
        }
    }

    /**
     * Screens of earlier tests in this JVM are never destroyed, so they stay registered on the
     * EventBus and would answer this test's events too: unregister them.
     */
    private static void forgetEarlierScreens() {
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the activity started last (e.g. after a tap). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the screen, then lets the main looper run (ButterKnife re-enables clicks there). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen's list, laid out so its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The first view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view under root (itself included) that passes the test, or null. */
    public static View first(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps a view (a text, or an id) in the latest shown dialog that has it, once one does; a row's
     * clickable parent when the text itself is not clickable.
     */
    public static void tapInDialog(Object textOrId) {
        View[] found = new View[1];
        TestBackend.waitUntil(() -> (found[0] = shown(textOrId)) != null);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view (a text, an id, or a class) in the latest shown dialog that has it, or null. */
    public static View shown(Object textOrId) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            View root = dialog.getWindow().getDecorView();
            View v = !dialog.isShowing() ? null : textOrId instanceof Integer ? root.findViewById((Integer) textOrId)
                    : textOrId instanceof Class ? first(root, ((Class<?>) textOrId)::isInstance) : find(root, (String) textOrId);
            if (v != null) return v;
        }
        return null;
    }

    /** In the date picker shown last, moves the date by the given years and confirms. */
    public static void pickDate(int years) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) first(dialog.getWindow().getDecorView(), v -> v instanceof DatePicker);
        picker.updateDate(picker.getYear() + years, picker.getMonth(), picker.getDayOfMonth());
        tapInDialog(R.id.btn_picker_confirm);
    }

    /** A small PNG in the app's cache directory. */
    public static File image(String name, int color) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    public static File image(String name) {
        return image(name, Color.GRAY);
    }

    /** Answers a Picture (camera/album) or IdentifyActivity request the screen started last with the file. */
    public static void answerPhoto(Activity activity, File file) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no photo was asked for", request);
        Intent result = new Intent().putExtra("IMAGE_PATH", file.getPath()).putExtra("result", file.getPath());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Answers the photo request like answerPhoto and waits until OSSUtils reports the upload. */
    public static void uploadPhoto(Activity activity, File file) {
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        try {
            answerPhoto(activity, file);
            TestBackend.waitUntil(() -> uploads.done);
        } finally {
            EventBus.getDefault().unregister(uploads);
        }
    }

    public static final class Uploads {
        volatile boolean done;

        @Subscribe
        public void onClickEvent(ClickEvent event) {
            done |= event.type == ClickEvent.Type.ALIYUN_UPLOAD_URL || event.type == ClickEvent.Type.ALIYUN_UPLOAD_FAILURE_URL;
        }
    }
}
