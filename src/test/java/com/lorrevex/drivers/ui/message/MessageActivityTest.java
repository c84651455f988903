/*
 * Checks paging in the driver's message list. The dispatcher endpoints create and then cancel five
 * orders for driver 1001, giving the 11 messages the test's comment counts. The message screen is
 * opened from MainActivity's ivMsg icon. It must first show 10 rows, including the cancel message
 * for SN804. A pull-up from the bottom must load the 11th row, and a second pull-up must toast
 * that there is no more while the count stays 11.
 */
package com.lorrevex.drivers.ui.message;

import static com.lorrevex.drivers.TestBackend.party;
import static com.lorrevex.drivers.UserCentreSupport.find;
import static com.lorrevex.drivers.UserCentreSupport.list;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A finger pulling the list up from its bottom edge. */
    private static void pullUp(View layout) {
        // All events share down time t, so the layout reads them as one gesture.
        long t = SystemClock.uptimeMillis();
        // The finger starts at the horizontal centre, 10 px above the bottom edge.
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 80 px each, 10 ms apart, take the finger 400 px up; the UP lands there at
        // t + 60.
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void pagedMessageList() {
        // Each order the dispatcher gives and cancels leaves the driver two messages: 11 in all.
        for (int i = 0; i < 5; i++) {
            // The sns run SN800 to SN804, each assigned to driver 1001.
            party(backend, "/_party/dispatcher/order", "{\"sn\":\"SN80" + i + "\",\"driverId\":\"1001\",\"upAddress\":\"A\","
                    + "\"downAddress\":\"B\",\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\"}");
            party(backend, "/_party/dispatcher/cancel", "{\"sn\":\"SN80" + i + "\"}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ivMsg);
        MessageActivity messages = next(main);
        RecyclerView rows = messages.findViewById(R.id.msgRecyclerView);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertNotNull(find(list(messages, R.id.msgRecyclerView), "订单SN804已取消"));

        // The list is first scrolled to its last row and left to settle, so the pull-up starts
        // from the list's end.
        rows.scrollToPosition(9);
        TestBackend.idleFor(100);
        pullUp(messages.findViewById(R.id.msgRefreshLayout));
        // The second page adds exactly one row: 11 messages with 10 per page.
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        TestBackend.idleFor(100);
        pullUp(messages.findViewById(R.id.msgRefreshLayout));
        // With all 11 loaded, another pull-up only toasts, and the count must not change.
        TestBackend.waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
