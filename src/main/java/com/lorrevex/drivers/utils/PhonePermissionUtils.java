package com.lorrevex.drivers.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * 手机厂商权限
 */
public class PhonePermissionUtils {

    /** MIUI's app-op for "start activities from the background" (后台弹出界面). */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * Whether the ROM lets the app show screens from the background. Systems without that op
     * (the check fails) count as allowing it.
     */
    public static boolean isAllowedBackPopPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method m = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (Integer) m.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
