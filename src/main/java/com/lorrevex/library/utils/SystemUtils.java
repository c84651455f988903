/*
 * Reads facts about the running app: its own version code from PackageManager, and a process's
 * name from /proc, giving 0 or null when unavailable.
 */
package com.lorrevex.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 系统信息
 */
public class SystemUtils {

    /**
     * 应用的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 进程号对应的进程名，取不到时为 null
     */
    public static String getProcessName(int pid) {
        // cmdline has no newline, so readLine returns all of it; trim() then drops trailing NUL
        // padding, since it removes every char up to U+0020. The reader is closed on both paths.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (IOException e) {
            // An IOException, for example a pid with no process, gives null.
            return null;
        }
    }
}
