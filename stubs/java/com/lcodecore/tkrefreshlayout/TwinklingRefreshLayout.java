// Stand-in for the TwinklingRefreshLayout library (not served here): FrameLayout around its content;
// pulling the content down past the header height (or startRefresh()) shows the header floating over
// the content and calls onRefresh until finishRefreshing(). Pull-up loading is not offered.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private View headerView;
    private View targetView;
    private RefreshListenerAdapter refreshListener;
    private int headerHeight, maxHeadHeight;
    private boolean refreshing, dragging;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(80);
        maxHeadHeight = dp(120);
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    /** The header always floats over the content here. */
    public void setFloatRefresh(boolean isFloatRefresh) {
    }

    public void setHeaderHeight(float headerHeightDp) {
        headerHeight = dp(headerHeightDp);
    }

    public void setMaxHeadHeight(float maxHeightDp) {
        maxHeadHeight = dp(maxHeightDp);
    }

    /** No footer: pull-up loading is not offered. */
    public void setBottomHeight(float bottomHeightDp) {
    }

    /**
     * Ignored here. In the library it makes the layout start loading more by itself when the
     * content is scrolled to its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    /**
     * Ignored here, so pull-up loading stays off. In the library it switches pull-up loading on or
     * off.
     */
    public void setEnableLoadmore(boolean enableLoadmore) {
    }

    /** The scrolling view that must be at its top before a pull starts (default: the first child). */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        showHeader(headerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        showHeader(0);
    }

    /**
     * Does nothing, since loading more never starts here. In the library it ends the load-more
     * state and hides the footer.
     */
    public void finishLoadmore() {
    }

    private void showHeader(int height) {
        if (headerView == null) return;
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = targetView != null ? targetView : getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > touchSlop
                && (target == null || !target.canScrollVertically(-1))) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && dy > touchSlop) dragging = true;
                if (dragging) showHeader((int) Math.min(dy, maxHeadHeight));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy >= headerHeight) startRefresh();
                    else showHeader(0);
                }
                break;
        }
        return true;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
