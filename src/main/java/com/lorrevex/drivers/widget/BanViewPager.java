/*
 * ViewPager whose finger swiping can be switched off: while isCanScroll is true, both touch
 * methods return false, so the pager neither intercepts nor handles drags and the touches reach
 * its children.
 */
package com.lorrevex.drivers.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BanViewPager extends ViewPager {
    //为true时禁止左右滑动
    private boolean isCanScroll = true;
    public BanViewPager(Context context) {
        super(context);
    }

    public BanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true turns swiping off; the field starts as true, so swiping is off until false is
     * passed.
     */
    public void setNoScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
