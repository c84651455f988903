/*
 * Checks MainActivity's push setup against the backend replacement. The logged-in account's id
 * becomes both the push alias and the only tag, and a custom push message of type ORDER_NEW brings
 * up the new-order popup showing the order a dispatcher has just created. JPushInterface.alias and
 * tags are read as static fields.
 */
package com.lorrevex.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // Each test gets its own server on a free port and a new default EventBus.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mainScreenRegistersTheAccountAsPushAliasAndTag() {
        TestBackend.loginAs("13800000002", "12345678");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 1002 is the id of account 13800000002, the same id the manager page URL carries.
        assertEquals("1002", JPushInterface.alias);
        assertEquals(Collections.singleton("1002"), JPushInterface.tags);
        main.destroy();   // leaves no subscriber on the event bus for later tests
    }

    @Test
    public void newOrderMessageBringsUpTheNewOrderPopup() {
        TestBackend.loginAs("13800000001", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView hours = main.findViewById(R.id.fragment_sit_now_time);
        // The work page's hours text filling in shows the screen has finished loading before the
        // order is created.
        TestBackend.waitUntil(() -> hours.getText().length() > 0);
        // Creates an order for driver 1001, the logged-in account, through the dispatcher route,
        // sent straight to the backend; party asserts code 200, and data.sn is the order number
        // the popup must show.
        String sn = TestBackend.party(backend, "/_party/dispatcher/order", "{\"driverId\":\"1001\",\"useTypeKey\":\"USE_TYPE-ENGINEER\",\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\","
                + "\"upAddress\":\"体育西路191号\",\"upLatitude\":23.1353,\"upLongitude\":113.3227,\"downAddress\":\"华夏路10号\"}")
                .getAsJsonObject("data").get("sn").getAsString();

        // JPush's part: the broadcast its SDK sends the app with a custom message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(main.getPackageName()).addCategory(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您有新的订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"ORDER_NEW\"}"));
        // Runs the queued broadcast so the app's receiver handles the message now.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's order field may fill only after more main-looper work, so this polls for up
        // to 30 s until the latest dialog has it.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.order_details_order) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The title is the popup's own text, not the pushed message, and the order number must
        // equal the sn just created.
        assertEquals("您有出车订单了", ((TextView) popup.findViewById(R.id.have_order_top_title)).getText().toString());
        assertEquals(sn, ((TextView) popup.findViewById(R.id.order_details_order)).getText().toString());
    }
}
