/*
 * Binds ten views of the feedback detail layout to the detail activity's fields and clears them
 * again on unbind. No listeners are set, so unbind only nulls fields. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.lorrevex.drivers.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

/**
 * Desc: 问题反馈详情
 */
public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    private FeedBackDetailActivity target;

    @UiThread
    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        // Searches from the window's decor view, so every id must be present in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, and the error message
        // carries the quoted field name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackType, "field 'tvFeedbackType'", TextView.class);
        target.tvFeedbackQuestionType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackQuestionType, "field 'tvFeedbackQuestionType'", TextView.class);
        target.tvOrderSnLayout = Utils.findRequiredViewAsType(source, R.id.tvOrderSnLayout, "field 'tvOrderSnLayout'", RelativeLayout.class);
        // The separator is bound as a plain View, with no type check.
        target.tvOrderSnLine = Utils.findRequiredView(source, R.id.tvOrderSnLine, "field 'tvOrderSnLine'");
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
        target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tvFeedbackTime, "field 'tvFeedbackTime'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
        target.tvFeedbackMark = Utils.findRequiredViewAsType(source, R.id.tvFeedbackMark, "field 'tvFeedbackMark'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled; a null target here
        // means unbind has already run.
        FeedBackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvFeedbackType = null;
        target.tvFeedbackQuestionType = null;
        target.tvOrderSnLayout = null;
        target.tvOrderSnLine = null;
        target.tvOrderSn = null;
        target.tvFeedbackTime = null;
        target.tvMark = null;
        target.tvFeedbackMark = null;
        target.tvFeedback = null;

    }
}
