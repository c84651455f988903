/*
 * Each screen that no button reaches is opened here from its RouteManager route, or from a bare
 * Intent, and checked for its title and a few views of its own. Routes start from one plain
 * FragmentActivity host, and next() builds whatever screen the route asked for. Fragments are
 * hosted in that same activity. Every activity this test builds goes into a list, and teardown
 * destroys all of them.
 */
package com.lorrevex.drivers.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.model.MessageModel;
import com.lorrevex.drivers.ui.guid.PermissionActivity2;
import com.lorrevex.drivers.ui.order.list.OrderListFragment;
import com.lorrevex.drivers.ui.service.ServiceFragment;
import com.lorrevex.drivers.ui.user.activity.AppraiseActivity;
import com.lorrevex.drivers.ui.user.car.CarManagerActivity;
import com.lorrevex.drivers.ui.user.car.CarOwnerIdentifyActivity;
import com.lorrevex.drivers.ui.user.code.CodeActivity;
import com.lorrevex.drivers.ui.works.analysis.DrivingAnalysisFragment;
import com.lorrevex.drivers.ui.works.fragment.HaveOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The screens that no button opens, each from its RouteManager route (or its Intent). */
@RunWith(RobolectricTestRunner.class)
public class RouteManagerTest {

    /**
     * One RouteManager instance serves every route call. Each call starts its screen from the host
     * passed to it.
     */
    private static final RouteManager ROUTES = RouteManager.getInstance();
    private BackendServer backend;
    private FragmentActivity host;
    /**
     * Holds a controller for every activity built through open(), including the host. tearDown
     * destroys them; screens left alive would stay registered on the EventBus.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The backend must run before the login, because the login and the screens' loads talk to
        // it.
        backend = TestBackend.start();
        TestBackend.loginAs("13800000002", "12345678");
        // A bare FragmentActivity with no layout of its own. It gives routes a context to start
        // from and gives fragments a container.
        host = open(new Intent(), FragmentActivity.class);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();   // they leave the app's EventBus
        backend.stop();
    }

    /**
     * Builds the activity through its full lifecycle with the given Intent, so extras reach
     * onCreate, and records it for teardown.
     */
    private <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen that the last route started from host. */
    @SuppressWarnings("unchecked")
    private Activity next() throws Exception {
        // Assumes the last route started an Intent with an explicit component. A null Intent or
        // component fails here with a NullPointerException, not an assertion.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return open(intent, (Class<Activity>) Class.forName(intent.getComponent().getClassName()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() is non-null. The 600 ms idle
     * then lets its first loads and posted work finish.
     */
    private View host(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.idleFor(600);
        return fragment.getView();
    }

    @Test
    public void screensOpenFromTheirRoutesAndShowTheirOwnViews() throws Exception {
        ROUTES.toOrderDetails(host, "SN202501010001");
        Activity details = next();
        // The title and address are set at once, but the order number comes from the backend's
        // answer, so the test polls for it first.
        TestBackend.waitUntil(() -> text(details, R.id.order_details_order).equals("SN202501010001"));
        assertEquals("订单详情", text(details, R.id.tv_title_content));
        assertEquals("天河区体育西路191号", text(details, R.id.order_details_waiting_upCar_address));

        ROUTES.toMyOrderList(host);
        Activity myOrders = next();
        TabLayout tabs = myOrders.findViewById(R.id.tabLayout);
        assertEquals("我的订单", text(myOrders, R.id.tv_title_content));
        assertEquals(4, tabs.getTabCount());
        assertEquals("待确认", tabs.getTabAt(0).getText().toString());
        boolean listShown = false;
        // Passes only if at least one OrderListFragment among the screen's fragments is visible.
        for (Fragment f : ((FragmentActivity) myOrders).getSupportFragmentManager().getFragments()) {
            listShown |= f instanceof OrderListFragment && f.isVisible();
        }
        assertTrue(listShown);

        // An empty message with type 1 is enough to open the detail screen titled as a system
        // message.
        MessageModel message = new MessageModel();
        ROUTES.toMsgDetails(host, message, 1);
        assertEquals("系统消息", text(next(), R.id.tv_title_content));
        ROUTES.toAbouts(host);
        assertEquals("关于我们", text(next(), R.id.tv_title_content));
        ROUTES.toAgreement(host);
        assertEquals("隐私政策", text(next(), R.id.tv_title_content));
        ROUTES.toSettingMap(host);
        assertEquals("导航设置", text(next(), R.id.tv_title_content));
        ROUTES.toIdentifyIdCard(host, "13800000002", "1002");
        Activity idCard = next();
        assertEquals("身份认证", text(idCard, R.id.tv_title_content));
        assertNotNull(idCard.findViewById(R.id.identify_id_face));

        ROUTES.toAccountManager(host);
        Activity account = next();
        assertEquals("账户与安全", text(account, R.id.tv_title_content));
        // Only the started Intent's class is checked; the car manager screen itself is not built.
        account.findViewById(R.id.manager_car_info_rl).performClick();
        assertEquals(CarManagerActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // These screens have no route, so they are built directly from an empty Intent.
        assertEquals("手机号验证", text(open(new Intent(), CodeActivity.class), R.id.tv_title_content));
        assertEquals("我的评价", text(open(new Intent(), AppraiseActivity.class), R.id.tv_title_content));
        assertEquals("司机认证", text(open(new Intent(), CarOwnerIdentifyActivity.class), R.id.tv_title_content));
        PermissionActivity2 permission = open(new Intent(), PermissionActivity2.class);
        // The button must finish the screen directly; isFinishing is checked without idling the
        // looper.
        permission.findViewById(R.id.btn_think).performClick();
        assertTrue(permission.isFinishing());

        LatLng start = new LatLng(23.1353, 113.3227), end = new LatLng(23.1192, 113.3269);
        ROUTES.toGPSNavi(host, start, end, "粤A12345", "轿车", "前往上车点");
        Activity navi = next();
        assertEquals("前往上车点", text(navi, R.id.tv_title_content));
        // The plate and car model passed to the route show up at the start of the info text, each
        // on its own line.
        assertTrue(text(navi, R.id.navi_info).startsWith("车牌号：粤A12345\n车型：轿车"));
        ROUTES.toGPSNavTip(host, start, end, "粤A12345", "轿车", "前往下车点");
        Activity tip = next();
        assertEquals("前往下车点", text(tip, R.id.tv_title_content));
        // The end point is written as latitude,longitude in the same decimal form it was given in:
        // 23.1192 and 113.3269.
        assertTrue(text(tip, R.id.navi_info).endsWith("终点：23.1192,113.3269"));

        assertEquals("敬请期待", ((TextView) host(new ServiceFragment()).findViewById(R.id.tvPromptText)).getText().toString());
        assertEquals("敬请期待", ((TextView) host(new DrivingAnalysisFragment()).findViewById(R.id.tvPromptText)).getText().toString());
        assertNotNull(host(new HaveOrderFragment()).findViewById(R.id.fragment_have_order));
    }
}
