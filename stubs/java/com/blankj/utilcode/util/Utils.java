// Stand-in for the utilcode 1.2x library (not served here; the served 1.30 is AndroidX with another API): holds the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    /** The Application given to init, else the one the system runs. */
    public static Application getApp() {
        if (sApplication != null) return sApplication;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return sApplication = (Application) app;
        } catch (Exception ignored) {
        }
        throw new NullPointerException("u should init first");
    }
}
