/*
 * Binds the feedback-add screen's views to the activity's fields and sends clicks from four views
 * to the activity's single onClick handler, in ButterKnife style. The constructor looks up each
 * required view in the source hierarchy and stores it on the target. It also keeps the clickable
 * views in its own fields so unbind can detach their listeners. unbind nulls every bound field and
 * clears those listeners, and a second call to unbind throws.
 */
package com.lorrevex.drivers.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

/**
 * 问题反馈
 */

public class FeedBackAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private FeedBackAddActivity target;

    /**
     * These four clickable views are kept here only so unbind can remove their listeners, since
     * the activity has no fields for them.
     */
    private View viewFeedbackType;
    private View viewFeedbackQuestionType;
    private View viewBtnConfirm;
    private View viewOrderSnLayout;

    @UiThread
    public FeedBackAddActivity_ViewBinding(FeedBackAddActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackAddActivity_ViewBinding(final FeedBackAddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another class; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackType, "field 'tvFeedbackType'", TextView.class);
        target.tvFeedbackQuestionType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackQuestionType, "field 'tvFeedbackQuestionType'", TextView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
        target.tvOrderSnTip = Utils.findRequiredViewAsType(source, R.id.tvOrderSnTip, "field 'tvOrderSnTip'", TextView.class);
        target.tvOrderUseTime = Utils.findRequiredViewAsType(source, R.id.tvOrderUseTime, "field 'tvOrderUseTime'", TextView.class);
        target.ivRightSn = Utils.findRequiredViewAsType(source, R.id.item_right_sn, "field 'ivRightSn'", ImageView.class);
        // Bound without a type check, so this field receives a plain View.
        target.ivRightSpace = Utils.findRequiredView(source, R.id.item_right_space, "field 'ivRightSpace'");
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedback_type, "method 'onClick'");
        viewFeedbackType = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap, for example on confirm, reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click targets call the same onClick with the clicked view, so the
                // activity must tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_question_type, "method 'onClick'");
        viewFeedbackQuestionType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderSnLayout, "method 'onClick'");
        viewOrderSnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the field resets below can still
        // reach the activity.
        FeedBackAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvFeedbackType = null;
        target.tvFeedbackQuestionType = null;
        target.tvOrderSn = null;
        target.tvOrderSnTip = null;
        target.tvOrderUseTime = null;
        target.ivRightSn = null;
        target.ivRightSpace = null;
        target.tvMark = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        viewFeedbackType.setOnClickListener(null);
        viewFeedbackType = null;
        viewFeedbackQuestionType.setOnClickListener(null);
        viewFeedbackQuestionType = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewOrderSnLayout.setOnClickListener(null);
        viewOrderSnLayout = null;
    }
}
