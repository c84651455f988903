/*
 * Follows a driver from the user centre to the feedback list, which starts empty, then through the
 * add form to the saved item and its detail screen. A dispatcher order is injected first so the
 * form has an order number to offer. The form's checks, its pickers, a photo taken through the
 * chooser and an offline upload failure all run before the final submit. The backend state is then
 * checked field by field.
 */
package com.lorrevex.drivers.ui.feedback;

import static com.lorrevex.drivers.TestBackend.party;
import static com.lorrevex.drivers.TestBackend.state;
import static com.lorrevex.drivers.UserCentreSupport.answerPhoto;
import static com.lorrevex.drivers.UserCentreSupport.image;
import static com.lorrevex.drivers.UserCentreSupport.launch;
import static com.lorrevex.drivers.UserCentreSupport.list;
import static com.lorrevex.drivers.UserCentreSupport.next;
import static com.lorrevex.drivers.UserCentreSupport.shown;
import static com.lorrevex.drivers.UserCentreSupport.tap;
import static com.lorrevex.drivers.UserCentreSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.TestBackend;
import com.lorrevex.drivers.ui.user.activity.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // setUp runs in this order: the backend starts, then driver 13800000001 logs in, then
        // launch() runs the splash with permissions granted.
        backend = TestBackend.start();
        TestBackend.loginAs("13800000001", "12345678");
        launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void addFeedbackAndViewIt() {
        // The dispatcher gives the driver an order, which the feedback can name.
        party(backend, "/_party/dispatcher/order", "{\"sn\":\"SN9001\",\"driverId\":\"1001\",\"upAddress\":\"A\","
                + "\"downAddress\":\"B\",\"passengerName\":\"王工\",\"passengerMobile\":\"13900000001\"}");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        tap(centre, R.id.reFeedback);
        FeedbackListActivity feedbacks = next(centre);
        // The idle runs inside the wait, so the empty prompt's 500 ms delay can pass between
        // checks.
        TestBackend.waitUntil(() -> {
            TestBackend.idleFor(100);   // the prompt shows 500 ms after the answer
            return "暂无反馈问题".equals(text(feedbacks, R.id.tvPromptText));
        });

        tap(feedbacks, R.id.tv_title_right);
        FeedBackAddActivity add = next(feedbacks);
        // The form loads the default feedback type and question type from the backend; the test
        // waits for the question type to appear.
        TestBackend.waitUntil(() -> "工程师迟到".equals(text(add, R.id.tvFeedbackQuestionType)));
        assertEquals("服务投诉", text(add, R.id.tvFeedbackType));
        tap(add, R.id.btn_confirm);
        // Submitting before an order is chosen only shows a toast and does not send the form.
        assertEquals("请选择订单编号", ShadowToast.getTextOfLatestToast());
        // The order numbers arrive after the question types; until then the row does nothing.
        TestBackend.waitUntil(() -> {
            tap(add, R.id.tvOrderSnLayout);
            return shown(R.id.btn_picker_confirm) != null;
        });
        // Confirms the picker on its current choice, SN9001.
        tapInDialog(R.id.btn_picker_confirm);
        ((TextView) add.findViewById(R.id.tvMark)).setText("工程师晚到了半小时");
        // Laid out so the photo grid has a first cell to click.
        RecyclerView photos = list(add, R.id.recyclerView);
        photos.getChildAt(0).performClick();
        tapInDialog("拍照");
        // Answers the camera request the chooser started with an 8×8 gray PNG from the cache
        // directory.
        answerPhoto(add, image("late.png"));
        // A lost network fails the upload and says so; the form then sends its photo.
        TestBackend.failsOffline(() -> tap(add, R.id.btn_confirm), "上传失败");
        tap(add, R.id.btn_confirm);

        // The form finishes once the save succeeds, and only then is the backend state read.
        TestBackend.waitUntil(add::isFinishing);
        assertEquals("请耐心等待反馈结果", ShadowToast.getTextOfLatestToast());
        JsonObject saved = state(backend).getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("1001", saved.get("addAccountId").getAsString());
        assertEquals("SN9001", saved.get("orderSn").getAsString());
        assertEquals("QUESTION_SERVICE-LATE", saved.get("questionType").getAsString());
        // The uploaded image path is expected to sit under the driver's feedback folder,
        // /order/feedback/1001/.
        assertTrue(saved.get("images").getAsString().contains("/order/feedback/1001/"));

        // The list screen, still open under the form, must reload and show exactly one item.
        TestBackend.waitUntil(() -> ((RecyclerView) feedbacks.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        list(feedbacks, R.id.recyclerView).getChildAt(0).performClick();
        FeedBackDetailActivity detail = next(feedbacks);
        assertEquals("服务投诉", text(detail, R.id.tvFeedbackType));
        assertEquals("工程师迟到", text(detail, R.id.tvFeedbackQuestionType));
        assertEquals("SN9001", text(detail, R.id.tvOrderSn));
        assertEquals("工程师晚到了半小时", text(detail, R.id.tvMark));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
