/*
 * Holds a lazily created singleton whose init passes an application context on to the library's
 * FileUtils.
 */
package com.lorrevex.library;

import android.app.Application;
import android.content.Context;

import com.lorrevex.library.utils.FileUtils;

/**
 * 系统级的SDK
 */
public class LorreVexSystem {

    private LorreVexSystem() {

    }

    private static class Holder {
        private static LorreVexSystem lorrevexSystem = new LorreVexSystem();
    }

    public static LorreVexSystem getInstance() {
        return Holder.lorrevexSystem;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Only an Application context is accepted; any other context, and null, throws
        // IllegalStateException before FileUtils is touched.
        if (!(context instanceof Application)) {
            throw new IllegalStateException("Should initialize in application");
        }
        FileUtils.getInstance()
                .init(context);

    }
}
