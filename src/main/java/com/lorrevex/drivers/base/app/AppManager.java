/*
 * Singleton stack of live activities. BaseLifecycleCallback calls addActivity and removeActivity
 * as activities are created and destroyed. finishAllActivity finishes every tracked activity that
 * is not already finishing and then empties the stack.
 */
package com.lorrevex.drivers.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 功能描述：Activity 栈管理，由 BaseLifecycleCallback 维护
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that was never added is ignored.
        activityStack.remove(activity);
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity call made while the loop runs cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing the stack here means later onActivityDestroyed calls find nothing left to
        // remove.
        activityStack.clear();
    }
}
