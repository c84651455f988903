/*
 * Singleton lifecycle listener. Once init registers it with the Application, it adds each activity
 * to AppManager when the activity is created and removes it when it is destroyed; all other
 * lifecycle events are ignored. Each init call registers the listener again, so it should run only
 * once; a second registration would add every activity twice.
 */
package com.lorrevex.drivers.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 功能描述：Activity 生命周期回调，把 Activity 记入 AppManager 的栈
 */
public class BaseLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final BaseLifecycleCallback instance = new BaseLifecycleCallback();

    private BaseLifecycleCallback() {
    }

    public static BaseLifecycleCallback getInstance() {
        return instance;
    }

    public void init(Application application) {
        // Activities created before this call are never added to the stack.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
