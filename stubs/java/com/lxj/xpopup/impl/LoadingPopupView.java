// Stand-in for the XPopup 1.8 library (not served here): spinner with a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private String title;
    private TextView tvTitle;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected void initPopupContent() {
        // The stub builds a ProgressBar and a title in code instead of inflating the library's own
        // loading layout.
        LinearLayout box = PlainViews.box(getContext());
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(getContext()));
        tvTitle = PlainViews.text(getContext(), box, 15);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setTitle(title);
    }
}
