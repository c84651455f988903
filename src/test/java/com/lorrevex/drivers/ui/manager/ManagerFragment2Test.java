/*
 * Exercises the captain's native screens against a test backend, logged in as the captain's
 * account. setUp hosts ManagerFragment2 in a bare FragmentActivity and waits until the assign tab
 * lists exactly the seeded order SN. tearDown destroys the host before stopping the backend. The
 * tests assign that order to a driver, call the passenger through a virtual number from the
 * order-management tab, and reject the order with a reason. Each checks toasts and rows, then
 * reads the backend's state JSON for the order, call or driver. tab and tabRow poll until a tab's
 * fragment view or a matching row appears.
 */
package com.lorrevex.drivers.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.manager.assign.AssignDriverActivity;
import com.lorrevex.drivers.ui.manager.assign.OrderAssignFragment;
import com.lorrevex.drivers.ui.manager.driver.DriverManagerFragment;
import com.lorrevex.drivers.ui.manager.manager.OrderManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The captain's native screens: ManagerFragment2's three tabs and AssignDriverActivity. */
@RunWith(RobolectricTestRunner.class)
public class ManagerFragment2Test {

    /**
     * The sn of the one order setUp expects in the assign list; order() and the row lookups key on
     * it.
     */
    private static final String SN = "SN202501010001";
    private BackendServer backend;
    /**
     * Kept so tearDown can destroy the host and its child fragments.
     */
    private ActivityController<FragmentActivity> hostController;
    private FragmentActivity host;
    /**
     * The assign tab's list, held across each test to see the order leave it after an assign or a
     * reject.
     */
    private RecyclerView orders;
    private ManagerFragment2 manager;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.loginAs("13800000002", "12345678");
        // A plain FragmentActivity hosts the fragment, so no app activity logic runs around it.
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        manager = new ManagerFragment2();
        // commitNow attaches the fragment at once, so its child fragment manager is ready when
        // tab() scans it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manager).commitNow();
        orders = tab(OrderAssignFragment.class).findViewById(R.id.recyclerView);
        // The list must hold exactly one row before the sn check below reads row 0.
        TestBackend.waitUntil(() -> orders.getChildCount() == 1);
        assertEquals(SN, ((TextView) orders.getChildAt(0).findViewById(R.id.tvSn)).getText().toString());
    }

    @After
    public void tearDown() {
        hostController.destroy();   // its fragments leave the app's EventBus
        backend.stop();
    }

    /** The view of ManagerFragment2's tab held by a fragment of the given class. */
    private View tab(Class<? extends Fragment> type) {
        // A one-element array, because the lambda can only capture effectively final locals.
        View[] view = new View[1];
        TestBackend.waitUntil(() -> {
            // All child fragments are scanned on each poll; if several match the type, the last
            // one's view wins.
            for (Fragment f : manager.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) view[0] = f.getView();
            }
            // A matching fragment whose view is still null keeps the poll going.
            return view[0] != null;
        });
        return view[0];
    }

    private JsonObject order() {
        // Returns null when the backend holds no order under SN.
        return TestBackend.state(backend).getAsJsonObject("orders").getAsJsonObject(SN);
    }

    @Test
    public void captainAssignsTheOrderToAFreeDriverOfTheOrdersCity() throws Exception {
        // The order row's tvCheckOrder opens AssignDriverActivity; the intent the host started is
        // replayed to build that screen.
        orders.getChildAt(0).findViewById(R.id.tvCheckOrder).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<AssignDriverActivity> assignController = Robolectric.buildActivity(AssignDriverActivity.class, next).setup();
        AssignDriverActivity assign = assignController.get();
        RecyclerView drivers = assign.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> drivers.getChildCount() == 2);   // 广州市: the driver and the captain himself
        assign.findViewById(R.id.tvCityName).performClick();          // the city picker lists the captain's cities
        ListView cities = assign.findViewById(R.id.listview_all_city);
        TestBackend.waitUntil(() -> cities.getChildCount() == 2);    // the located city, then 广州市
        // Counting begins only after the first load, so a count of 1 means the reload caused by
        // picking a city.
        int[] reloads = new int[1];
        drivers.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        // Row 1 is the second city, which per the comment above is 广州市 after the located city.
        cities.getChildAt(1).findViewById(R.id.tv_item_city_name).performClick();
        assertEquals("广州市", ((TextView) assign.findViewById(R.id.tvCityName)).getText().toString());
        TestBackend.waitUntil(() -> reloads[0] == 1);                 // the drivers of the picked city
        TestBackend.idleFor(100);

        // The driver row is found by name, not by position.
        View zhang = null;
        for (int i = 0; i < drivers.getChildCount(); i++) {
            View row = drivers.getChildAt(i);
            if ("张师傅".equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) zhang = row;
        }
        assertEquals("空闲", ((TextView) zhang.findViewById(R.id.tvStatue)).getText().toString());
        // With no driver selected, the assign button must only toast.
        assign.findViewById(R.id.btnOrder).performClick();
        assertEquals("请选择要指派的司机", ShadowToast.getTextOfLatestToast());

        zhang.performClick();
        TestBackend.idleFor(100);   // ButterKnife takes one click a frame
        assign.findViewById(R.id.btnOrder).performClick();
        TestBackend.waitUntil(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()));
        // An assigned order drops out of the assign tab's list.
        TestBackend.waitUntil(() -> orders.getChildCount() == 0);
        JsonObject o = order();
        assertEquals("1001", o.get("driverId").getAsString());
        assertEquals("ORDER_STATUS-PENDING_SERVICE", o.get("orderStatus").getAsString());
        // The assign screen is destroyed before the tab checks, so only ManagerFragment2's views
        // are in play.
        assignController.destroy();

        // 订单管理 shows the order waiting for service, 司机管理 the driver as booked
        assertEquals("待服务", ((TextView) tabRow(1, OrderManagerFragment.class, R.id.tvSn, SN).findViewById(R.id.tvStatue)).getText().toString());
        // Tab index 2 holds DriverManagerFragment; the driver just assigned must now read as
        // booked.
        assertEquals("已预约", ((TextView) tabRow(2, DriverManagerFragment.class, R.id.tvName, "张师傅").findViewById(R.id.tvStatue)).getText().toString());
    }

    /** Selects a tab and waits for the row whose label reads text. */
    private View tabRow(int index, Class<? extends Fragment> type, int label, String text) {
        ((ViewPager) host.findViewById(R.id.fragment_works_viewPager)).setCurrentItem(index);
        // The list is taken once; its rows may still be loading, which the poll below waits out.
        RecyclerView list = tab(type).findViewById(R.id.recyclerView);
        View[] found = new View[1];
        TestBackend.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Matches on the full text of the label view, so the label id must point at a
                // TextView in every row.
                if (text.equals(((TextView) row.findViewById(label)).getText().toString())) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void captainCallsThePassengerThroughAVirtualNumber() {
        // CALL_PHONE is granted up front, so the dial step needs no runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // handles the call event
        tabRow(1, OrderManagerFragment.class, R.id.tvSn, SN).findViewById(R.id.tvCheckOrder).performClick();   // 联系乘车人
        Dialog[] confirm = new Dialog[1];
        // The latest dialog is re-read on each poll until one carries tv_title with the call
        // title, since another dialog may be the latest first.
        TestBackend.waitUntil(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null
                && confirm[0].findViewById(R.id.tv_title) != null
                && "拨打工程师电话".contentEquals(((TextView) confirm[0].findViewById(R.id.tv_title)).getText()));
        // Takes the first entry of the backend's calls map, so the test relies on this being the
        // only call recorded.
        JsonObject call = TestBackend.state(backend).getAsJsonObject("calls").entrySet().iterator().next().getValue().getAsJsonObject();
        // phoneNoA is the captain's login phone from setUp, and phoneNoB the passenger's number.
        assertEquals("13800000002", call.get("phoneNoA").getAsString());
        assertEquals("13900000001", call.get("phoneNoB").getAsString());
        confirm[0].findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The dial intent is started from MainActivity and carries the virtual number phoneNoX the
        // backend recorded, not the passenger's number.
        assertEquals("tel:" + call.get("phoneNoX").getAsString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void captainRejectsTheOrderWithAReason() throws Exception {
        Dialog[] shown = new Dialog[1];
        TestBackend.waitUntil(() -> {   // the popup opens once the reasons have arrived
            // The cancel click is repeated on every poll, because a click made before the reasons
            // arrive opens nothing.
            orders.getChildAt(0).findViewById(R.id.tvOrderCancel).performClick();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a dialog still showing and holding the reason group counts, so dialogs
                // dismissed earlier are passed over.
                if (d.isShowing() && d.findViewById(R.id.rg_cancel_reason) != null) shown[0] = d;
            }
            return shown[0] != null;
        });
        Dialog popup = shown[0];
        // Confirming with no reason chosen must only toast and keep the popup open.
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择未指派原因", ShadowToast.getTextOfLatestToast());

        RadioGroup reasons = popup.findViewById(R.id.rg_cancel_reason);
        assertEquals(3, reasons.getChildCount());
        // The second of the three reasons is picked; the backend must store that same text.
        RadioButton conflict = (RadioButton) reasons.getChildAt(1);
        assertEquals("用车时间冲突", conflict.getText().toString());
        conflict.performClick();
        ((EditText) popup.findViewById(R.id.et_input)).setText("工程师改期");
        popup.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected order drops out of the assign list.
        TestBackend.waitUntil(() -> orders.getChildCount() == 0);
        JsonObject o = order();
        assertEquals("ORDER_STATUS-REJECTED", o.get("orderStatus").getAsString());
        assertEquals("用车时间冲突", o.get("unableAssignReason").getAsString());
        assertEquals("工程师改期", o.get("unableAssignRemark").getAsString());
    }
}
