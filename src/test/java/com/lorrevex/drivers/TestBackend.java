package com.lorrevex.drivers;

import static org.junit.Assert.assertTrue;

import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.utils.Encode;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend replacement (stubs/server) on a free port for a test and points the JVM's
 * proxy at it, so the app's requests reach it whatever host they name. Also waits for answers
 * that arrive on the main thread.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() {
        freshEventBus();
        BackendServer server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /**
     * Logs in through the app's own module and saves the user as the login screen does
     * (BaseActivity.saveUserData), so screens see a logged-in driver.
     */
    public static void loginAs(final String phone, String password) {
        final boolean[] done = new boolean[1];
        UserModule.getInstance().loginEnc(Encode.encode(phone), Encode.encode(password),
                new BaseHttpObserver<BaseResBean<LoginModel>>() {
                    @Override
                    public void onSuccess(BaseResBean<LoginModel> bean) {
                        BaseActivity.saveUserData(bean.getData(), phone);
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        throw new AssertionError("login refused: " + code + " " + message);
                    }
                });
        waitUntil(() -> done[0]);
    }

    /**
     * Screens of an earlier test that were never destroyed stay registered on the default
     * EventBus; each test starts with a new one.
     */
    private static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
                ShadowLooper.shadowMainLooper().idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper (delayed posts run). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
