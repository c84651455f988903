package com.lorrevex.drivers.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevex.library.refresh.BaseRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class RefreshLayout extends BaseRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the refreshing state and calls onRefresh, as a pull would. */
    public void autoRefresh() {
        startRefresh();
    }

    /** Ends the running refresh or load. */
    public void finishPull() {
        reset();
    }

    /** Ends the running pull; loading more stays off until the next refresh. */
    public void finishPullNoMore() {
        noMore = true;
        reset();
    }
}
