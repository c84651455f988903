/*
 * Holds one eagerly created instance whose init makes the app's files directory, preferring
 * app-specific external storage over internal storage.
 */
package com.lorrevex.library.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录：应用的文件根目录在初始化时建好
 */
public class FileUtils {

    private static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is made instead.
        File external = context.getExternalFilesDir(null);
        (external != null ? external : context.getFilesDir()).mkdirs();
    }
}
