/*
 * Walks a started order through OrderConfirmActivity. setUp has the dispatcher seed an order for
 * the driver and starts it through OrderTestSupport. The test places the device at the drop-off,
 * opens MainActivity and the in-service screen, and ends the order through the module. It then
 * opens the confirm screen with that answer. It checks the mileage rules by their refusal toasts,
 * adds an other cost with a photo and picks the first shift row. After submitting, it reads the
 * backend for the mileages, the cost and the driver's outCarTime. Once engineerConfirms reports
 * end, confirming the waiting dialog must finish the screen, mark the order PERFECTION and hide
 * MainActivity's into-order view.
 */
package com.lorrevex.drivers.ui.order.confirm;

import static com.lorrevex.drivers.ui.order.OrderTestSupport.DOWN_LAT;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.DOWN_LON;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.await;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.dialogWith;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.order;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.row;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.started;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.order.OrderTestSupport;
import com.lorrevex.drivers.ui.order.ShadowGallery;
import com.lorrevex.drivers.ui.order.cost.AddCostActivity;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGallery.class)
public class OrderConfirmActivityTest {

    private BackendServer backend;
    private String sn;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        sn = OrderTestSupport.newOrder(backend);
        OrderTestSupport.startOrder(backend, sn);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the mileage dialog for the given field and finds it by its prompt; the start or end
     * prompt is chosen from the field id. km is typed as given, with no checks of its own.
     */
    private static void mileage(OrderConfirmActivity confirm, int field, String km) {
        tap(confirm.findViewById(field));
        Dialog pop = dialogWith(field == R.id.order_confirm_start_mileage ? "请输入开始里程表" : "请输入结束里程表");
        ((EditText) pop.findViewById(R.id.et_input)).setText(km);
        pop.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Taps the end button and expects the given refusal toast, which shows the order was not
     * submitted.
     */
    private static void end(OrderConfirmActivity confirm, String refusal) {
        tap(confirm.findViewById(R.id.order_confirm_end));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mileageCostsAndShiftConfirmedThenFinishedOnceEngineerConfirms() throws Exception {
        // The device fix is set before MainActivity starts; deviceAt first idles 5 s and then
        // reports the drop-off point.
        OrderTestSupport.deviceAt(DOWN_LAT, DOWN_LON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildActivity(InServiceOrderActivity.class, started(main, InServiceOrderActivity.class)).setup();
        View intoOrder = main.findViewById(R.id.have_order_into_order);
        // Both must hold before ending: the into-order view is shown and the in-service screen has
        // a current position.
        await(() -> intoOrder.getVisibility() == View.VISIBLE && InServiceOrderActivity.currentLatLng != null);
        // endOrder's answer goes in as the model extra, as the photo screen would pass it.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent()
                .putExtra("sn", sn).putExtra("model", OrderTestSupport.endOrder(sn)).putExtra("other", false)).setup().get();

        // the code's limits; a lone point is no reading
        mileage(confirm, R.id.order_confirm_start_mileage, ".");
        assertEquals("请输入开始里程表数", ShadowToast.getTextOfLatestToast());
        mileage(confirm, R.id.order_confirm_start_mileage, "100");
        // With start 100 and end 90, the end is below the start and is refused.
        mileage(confirm, R.id.order_confirm_end_mileage, "90");
        end(confirm, "结束里程数不能小于开始里程数");
        // With end 1200, the trip is 1100 km, over the 1000 km limit.
        mileage(confirm, R.id.order_confirm_end_mileage, "1200");
        end(confirm, "订单里程不能大于1000Km");
        // With end 180, the 80 km trip passes both rules, so the next refusal asks for the next
        // day's shift.
        mileage(confirm, R.id.order_confirm_end_mileage, "180");
        end(confirm, "请反馈您的次日出车情况");

        // an other cost with its photo, and the next day's shift (全天)
        tap(confirm.findViewById(R.id.order_confirm_add_new));
        AddCostActivity add = Robolectric.buildActivity(AddCostActivity.class, started(confirm, AddCostActivity.class)).setup().get();
        OrderTestSupport.takePhoto(add, add.findViewById(R.id.order_other_recycler), 0);
        ((EditText) add.findViewById(R.id.editOtherMoney)).setText(".");
        // A lone point is refused as an amount.
        add.findViewById(R.id.order_add_confirm).performClick();
        assertEquals("请输入其他费用金额", ShadowToast.getTextOfLatestToast());
        // A looper turn lets the next confirm click register.
        TestBackend.idleFor(10);
        ((EditText) add.findViewById(R.id.editOtherMoney)).setText("12");
        add.findViewById(R.id.order_add_confirm).performClick();
        TextView other = confirm.findViewById(R.id.order_details_cost_new_other);
        // Waits only for the text to start with 12, so any unit or formatting after it still
        // matches.
        await(() -> other.getText().toString().startsWith("12"));
        // The first shift row is the one that must store OUT_CAR_TIME-ALL_DAY below.
        row(confirm.findViewById(R.id.outCarTypeRecycler), 0).performClick();

        // submitted, then the engineer confirms
        tap(confirm.findViewById(R.id.order_confirm_end));
        dialogWith("待工程师确认数据后结束订单").findViewById(R.id.tv_confirm).performClick();
        await(() -> dialogWith("请等待工程师结束订单") != null);
        JsonObject o = order(backend, sn);
        // The mileages are compared as doubles with a delta of 0, so 100 and 100.0 both pass.
        assertEquals(100, o.get("startOrderMile").getAsDouble(), 0);
        assertEquals(180, o.get("endOrderMile").getAsDouble(), 0);
        JsonObject cost = o.getAsJsonArray("costs").get(0).getAsJsonObject();
        assertEquals("ORDER_COST_TYPE-OTHER_COST", cost.get("costType").getAsString());
        assertEquals(12, cost.get("cost").getAsDouble(), 0);
        assertTrue(cost.get("image").getAsString().contains("order/other/" + sn + "/"));
        JsonObject driver = TestBackend.state(backend).getAsJsonObject("accounts").getAsJsonObject("1001");
        assertEquals("OUT_CAR_TIME-ALL_DAY", driver.get("outCarTime").getAsString());

        OrderTestSupport.engineerConfirms(backend, sn, "end");
        // After the engineer's confirmation, confirming the waiting dialog again is what lets the
        // screen finish.
        dialogWith("请等待工程师结束订单").findViewById(R.id.tv_confirm).performClick();
        await(() -> confirm.isFinishing());
        assertEquals("ORDER_STATUS-PERFECTION", order(backend, sn).get("orderStatus").getAsString());
        await(() -> intoOrder.getVisibility() == View.GONE);
    }
}
