// Stand-in for the Aliyun face verification SDK (not served here): no camera capture; verify reports the capture as done and leaves the verdict to the backend.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class ZIMFacade {

    ZIMFacade() {
    }

    /** The real SDK prepares its face models here; the stand-in has none. */
    public static void install(Context context) {
    }

    /** Device description (JSON) that the backend needs to issue a certifyId. */
    public static String getMetaInfos(Context context) {
        JsonObject meta = new JsonObject();
        meta.addProperty("deviceType", "android");
        meta.addProperty("deviceModel", Build.MODEL);
        meta.addProperty("osVersion", Build.VERSION.RELEASE);
        meta.addProperty("appName", context.getPackageName());
        return meta.toString();
    }

    /** Calls back on the main thread with code 1000 (capture done) for the given certifyId. */
    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> extParams, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = 1000;
            callback.response(response);
        });
    }
}
