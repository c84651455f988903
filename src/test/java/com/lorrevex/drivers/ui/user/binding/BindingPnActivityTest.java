/*
 * Drives the terminal-binding screens of the user centre against a local backend and checks both
 * the screens and the backend's stored state. setUp starts the backend and logs in the driver of
 * account 1001 before each test, and tearDown stops the backend so no binding carries into the
 * next test. bindByTyping binds a number by hand, checks the screen shown once a number is bound,
 * then shows that a second driver is refused the same number. bindByScanning feeds a built camera
 * frame holding a QR code to the scanner and follows the scanned number into the setting screen.
 */
package com.lorrevex.drivers.ui.user.binding;

import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.ui.user.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BindingPnActivityTest {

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

    /**
     * Opens the binding screen the way a driver does, from the terminal row of the user centre;
     * the caller gets the screen that tap started.
     */
    private BindingPnActivity openBinding() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        tap(centre, R.id.tvCarMachine);
        return next(centre);
    }

    /**
     * Reads the terminal number the backend holds for account 1001, the account logged in by
     * setUp, so assertions check what was stored and not only what a screen shows.
     */
    private String boundPn() {
        return state(backend).getAsJsonObject("accounts").getAsJsonObject("1001").get("pn").getAsString();
    }

    @Test
    public void bindByTyping() {
        BindingPnActivity binding = openBinding();
        // Before any binding the done panel is hidden.
        assertEquals(View.GONE, binding.findViewById(R.id.binding_pn_done).getVisibility());
        tap(binding, R.id.tvManual);
        SettingPnActivity setting = next(binding);
        ((TextView) setting.findViewById(R.id.etPn)).setText("T880001");
        tap(setting, R.id.tvBinding);

        // Binding is asynchronous, so the test waits for the setting screen to finish before
        // reading the toast and the state; the binding screen below it has finished too.
        TestBackend.waitUntil(setting::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(binding.isFinishing());
        assertEquals("T880001", boundPn());
        assertEquals("T880001", UserManager.getInstance().getUserModel().getPn());

        // Reopened after binding, the screen shows the bound number and the car and hides the scan
        // entry.
        BindingPnActivity shown = openBinding();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.binding_pn_done).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tvScan).getVisibility());
        assertEquals("T880001", ((TextView) shown.findViewById(R.id.etPn)).getText().toString());
        assertEquals("绑定车辆：粤A12345", ((TextView) shown.findViewById(R.id.tvCarNumber)).getText().toString());

        // Another driver cannot bind the same terminal.
        TestBackend.loginAs("13800000002", "12345678");
        // Opened directly instead of through the user centre, since only the backend's refusal is
        // under test here.
        SettingPnActivity other = Robolectric.buildActivity(SettingPnActivity.class).setup().get();
        ((TextView) other.findViewById(R.id.etPn)).setText("T880001");
        tap(other, R.id.tvBinding);
        TestBackend.waitUntil(() -> "该设备已被其他司机绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A refused binding leaves the setting screen open.
        assertFalse(other.isFinishing());
    }

    @Test
    public void bindByScanning() throws Exception {
        BindingPnActivity binding = openBinding();
        tap(binding, R.id.tvScan);
        ScanerCodeActivity scan = next(binding);
        SurfaceView preview = scan.findViewById(R.id.scan_preview);
        // Hands the scanner its preview surface as the system would, before any frame is
        // delivered.
        scan.surfaceCreated(preview.getHolder());

        // A camera frame (NV21) showing the terminal's QR code.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // hence width*height*3/2 bytes, e.g. 640x480 gives 307200 + 153600 = 460800; filling with
        // 255 makes the luminance plane white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The code takes four fifths of the shorter side and is centred: for a 640x480 preview,
        // side is 384 and its top-left corner sits at x 128, y 48.
        int side = Math.min(size.width, size.height) * 4 / 5;
        BitMatrix code = new QRCodeWriter().encode("[PN:T880002]", BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luminance plane is written: each dark module becomes a 0 byte at row y
                // plus the vertical margin and column x plus the horizontal margin.
                if (code.get(x, y)) frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
            }
        }
        // The frame goes straight to the preview callback; the scanner finishes once it has
        // decoded a terminal number.
        scan.onPreviewFrame(frame, camera);
        TestBackend.waitUntil(scan::isFinishing);

        // The number reaches the setting screen without its bracketed wrapper and locked against
        // editing.
        SettingPnActivity setting = next(scan);
        TextView pn = setting.findViewById(R.id.etPn);
        assertEquals("T880002", pn.getText().toString());
        assertFalse(pn.isEnabled());
        tap(setting, R.id.tvBinding);
        TestBackend.waitUntil(setting::isFinishing);
        assertEquals("T880002", boundPn());
    }
}
