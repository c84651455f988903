package com.lorrevex.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.utils.Encode;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend replacement (stubs/server) on a free port for a test and points the JVM's
 * proxy at it, so the app's requests reach it whatever host they name. Also waits for answers
 * that arrive on the main thread, and calls its routes straight (parties, /_state).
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

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /**
     * Submits with the app's requests sent to a port where nothing listens, as a lost network does
     * (with a new OSS client that holds no open connection), waits for the failure toast and checks
     * that the loading has ended. Then the network is back.
     */
    public static void failsOffline(Runnable submit, String failure) {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        OSSUtils.initOss(RuntimeEnvironment.getApplication());
        submit.run();
        waitUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserCentreSupport.shown(LoadingPopupView.class));
        System.setProperty("http.proxyPort", port);
        idleFor(10);   // ButterKnife's click debouncer
    }

    /** Lets time pass on the main looper (delayed posts run). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Calls a route of the backend straight, past the proxy (a party's route under /_party, /_state...): its JSON answer. */
    public static JsonObject call(BackendServer backend, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + path)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's whole state (its /_state route). */
    public static JsonObject state(BackendServer backend) {
        return call(backend, "GET", "/_state", null);
    }

    /** A party's POST to the backend; it must be accepted (code 200). */
    public static JsonObject party(BackendServer backend, String path, String body) {
        JsonObject answer = call(backend, "POST", path, body);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }
}
