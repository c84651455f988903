/*
 * Covers the lifecycle of a parking or highway cost on a started order, starting from
 * HighStopCostActivity's cost list with the show extra. A cost is added in AddCostActivity with a
 * receipt photo and 25, and must be stored as a stopping cost. CostEditActivity then switches it
 * to the second type, adds a second photo and sets 30. Its first confirm runs through
 * TestBackend.failsOffline and expects an upload-failed toast, and only the retry is kept.
 * Deleting through the edit screen's title button and a confirm dialog must leave the backend with
 * no costs and bring back the empty prompt.
 */
package com.lorrevex.drivers.ui.order.cost;

import static com.lorrevex.drivers.ui.order.OrderTestSupport.await;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.dialogWith;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.order;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.row;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.started;
import static com.lorrevex.drivers.ui.order.OrderTestSupport.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.order.OrderTestSupport;
import com.lorrevex.drivers.ui.order.ShadowGallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGallery.class)
public class HighStopCostActivityTest {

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
     * Returns an empty array when the order has no costs key, so the size check after deleting
     * works either way.
     */
    private JsonArray costs() {
        JsonObject o = order(backend, sn);
        return o.has("costs") ? o.getAsJsonArray("costs") : new JsonArray();
    }

    @Test
    public void costAddedWithPhotoThenEditedAndDeleted() throws Exception {
        // the in-service screen's cost list (toHighStopCost(sn, true))
        HighStopCostActivity list = Robolectric.buildActivity(HighStopCostActivity.class,
                new Intent().putExtra("sn", sn).putExtra("show", true)).setup().get();
        TextView prompt = list.findViewById(R.id.tvPromptText);
        // The empty-list prompt shows once the first load finds no cost.
        await(() -> "暂无高停费".equals(prompt.getText().toString()));

        // added: parking (the first type), a receipt photo, 25 yuan
        list.findViewById(R.id.tv_title_right).performClick();
        AddCostActivity add = Robolectric.buildActivity(AddCostActivity.class, started(list, AddCostActivity.class)).setup().get();
        // Photo slot 0 of the new cost.
        takePhoto(add, add.findViewById(R.id.order_cost_recycler), 0);
        ((EditText) add.findViewById(R.id.cost)).setText("25");
        add.findViewById(R.id.order_add_confirm).performClick();
        await(() -> add.isFinishing());
        RecyclerView rows = list.findViewById(R.id.high_stop_cost_recycler);
        // The list must reload with the new cost after the add screen finishes.
        await(() -> rows.getAdapter().getItemCount() == 1);
        JsonObject cost = costs().get(0).getAsJsonObject();
        assertEquals("ORDER_COST_TYPE-STOPPING_COST", cost.get("costType").getAsString());
        // The backend keeps the amount as the string 25, as typed.
        assertEquals("25", cost.get("cost").getAsString());
        assertTrue(cost.get("image").getAsString().contains("order/parkingFee/" + sn + "/"));

        // edited: highway, 30 yuan, one more photo
        row(rows, 0).findViewById(R.id.tvEdit).performClick();
        CostEditActivity edit = Robolectric.buildActivity(CostEditActivity.class, started(list, CostEditActivity.class)).setup().get();
        // Type row 1 is the one that must store ORDER_COST_TYPE-HIGH_SPEED_COST.
        row(edit.findViewById(R.id.recyclerViewType), 1).performClick();
        // Slot 1 takes a second photo, so imageList must grow to two entries.
        takePhoto(edit, edit.findViewById(R.id.order_cost_recycler), 1);
        ((EditText) edit.findViewById(R.id.cost)).setText("30");
        TestBackend.failsOffline(() -> edit.findViewById(R.id.order_confirm).performClick(), "上传失败");
        // A second confirm after the failed one must succeed and finish the edit screen.
        edit.findViewById(R.id.order_confirm).performClick();
        await(() -> edit.isFinishing());
        cost = costs().get(0).getAsJsonObject();
        assertEquals("ORDER_COST_TYPE-HIGH_SPEED_COST", cost.get("costType").getAsString());
        assertEquals("30", cost.get("cost").getAsString());
        assertEquals(2, cost.getAsJsonArray("imageList").size());
        // The new photo's path follows the chosen highway type, not the parking type.
        assertTrue(cost.getAsJsonArray("imageList").get(1).getAsString().contains("order/highSpeedFee/" + sn + "/"));

        // deleted
        row(rows, 0).findViewById(R.id.tvEdit).performClick();
        CostEditActivity delete = Robolectric.buildActivity(CostEditActivity.class, started(list, CostEditActivity.class)).setup().get();
        // On the edit screen, the title's right button starts the delete and asks for confirmation
        // first.
        delete.findViewById(R.id.tv_title_right).performClick();
        dialogWith("确定要删除该费用吗").findViewById(R.id.tv_confirm).performClick();
        await(() -> delete.isFinishing());
        assertEquals(0, costs().size());
        // Once the only cost is gone, the list must show the empty prompt again.
        await(() -> "暂无高停费".equals(prompt.getText().toString()));
    }
}
