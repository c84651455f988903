package com.lorrevex.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh frame around one scrolling child (declared in the layout). Pulling down at the
 * top past the trigger distance refreshes, pulling up at the bottom loads more; both call the
 * OnPullCallBackListener and stay in that state until the subclass resets it.
 */
public class BaseRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private OnPullCallBackListener onPullListener;
    private View target;
    private TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int trigger;
    private int state = IDLE;
    private float downY;
    private float offset;
    /** Set when the last page was reached; a refresh clears it. */
    protected boolean noMore;

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullCallBackListener listener) {
        this.onPullListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildAt(0);
        header = hint(Gravity.TOP);
        footer = hint(Gravity.BOTTOM);
    }

    private TextView hint(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return tv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || state >= REFRESHING) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            state = IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return detect(ev.getY() - downY);
        }
        return false;
    }

    /** Starts a pull down at the top or up at the bottom once the finger moved past the slop. */
    private boolean detect(float dy) {
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && !noMore && !target.canScrollVertically(1)) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (target == null || state >= REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child does not take the touch (e.g. an empty list).
                downY = ev.getY();
                state = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (state == IDLE && !detect(dy * 2)) {
                    break;
                }
                offset = state == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                boolean far = Math.abs(offset) >= trigger;
                if (state == PULL_DOWN) {
                    show(header, far ? "释放立即刷新" : "下拉刷新", offset);
                } else {
                    show(footer, far ? "释放加载更多" : "上拉加载更多", offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && offset >= trigger) {
                    startRefresh();
                } else if (state == PULL_UP && -offset >= trigger) {
                    startLoad();
                } else {
                    reset();
                }
                break;
        }
        return true;
    }

    private void show(TextView hint, String text, float offset) {
        this.offset = offset;
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (hint != null) {
            hint.setText(text);
            hint.setVisibility(VISIBLE);
            hint.setTranslationY(hint == header ? offset - trigger : offset + trigger);
        }
    }

    /** Shows the refreshing header and calls onRefresh. */
    protected void startRefresh() {
        state = REFRESHING;
        noMore = false;
        show(header, "正在刷新...", trigger);
        if (onPullListener != null) {
            onPullListener.onRefresh();
        }
    }

    /** Shows the loading footer and calls onLoad. */
    protected void startLoad() {
        state = LOADING;
        show(footer, "正在加载...", -trigger);
        if (onPullListener != null) {
            onPullListener.onLoad();
        }
    }

    /** Ends any pull: the child goes back into place and the hints are hidden. */
    protected void reset() {
        state = IDLE;
        offset = 0;
        if (target != null) {
            target.setTranslationY(0);
        }
        if (header != null) {
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
        }
    }

    public interface OnPullCallBackListener {
        void onRefresh();

        void onLoad();
    }
}
