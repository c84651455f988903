package com.lorrevex.drivers.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 动画工具
 */
public class AnimationCusUtils {

    /**
     * Endless 360° spin for a refresh icon. The animator is returned unstarted; callers start and
     * end it around a reload.
     */
    public static ObjectAnimator rotateAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
