/*
 * Sends an image file to an OCR service and hands the parsed result back on the Android main
 * thread. Each of the three public methods only chooses a path and a result class. request then
 * Base64-encodes the file into a JSON body together with the side, posts it asynchronously on the
 * shared OkHttp client, and parses the reply with Gson. Once the call is enqueued, each outcome
 * (network error, unreadable body, non-2xx status, bad JSON, success false, or success) ends in
 * exactly one callback, posted through the shared main-thread Handler.
 */
package com.lorrevex.drivers.ocr;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevex.drivers.model.IdentifyDriverModel;
import com.lorrevex.drivers.model.IdentifyDrivingModel;
import com.lorrevex.drivers.model.IdentifyModel;
import com.lorrevex.drivers.utils.IdentifyUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 证件识别（身份证、驾驶证、行驶证）：POST {"image": 图片Base64, "side": "face"/"back"}，
 * 应答 JSON 中 success 为 true 时解析为对应 model；回调在主线程
 */
public class OCRHttpRequest {

    private static final String BASE_URL = "http://ocr.example";
    private static final String FAIL_MESSAGE = "识别失败，请手动填写";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs enqueue callbacks on its own worker threads, so results are posted to the main
     * looper through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OCRCallBack<T> {
        void onSuccess(T result);

        void onFail(String message);
    }

    /**
     * 身份证识别，side：face 正面，back 反面
     */
    public static void readIdCardImg(File file, String side, OCRCallBack<IdentifyModel> callBack) {
        request("/ocr/idcard", file, side, IdentifyModel.class, callBack);
    }

    /**
     * 驾驶证识别
     */
    public static void readDriverCardImg(File file, String side, OCRCallBack<IdentifyDriverModel> callBack) {
        request("/ocr/driver", file, side, IdentifyDriverModel.class, callBack);
    }

    /**
     * 行驶证识别
     */
    public static void readDrivingCardImg(File file, String side, OCRCallBack<IdentifyDrivingModel> callBack) {
        request("/ocr/vehicle", file, side, IdentifyDrivingModel.class, callBack);
    }

    private static <T> void request(String path, File file, String side, final Class<T> cls, final OCRCallBack<T> callBack) {
        JsonObject json = new JsonObject();
        json.addProperty("image", IdentifyUtils.imgBase64(file.getPath()));
        json.addProperty("side", side);
        Request request = new Request.Builder()
                .url(BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, "网络连接异常，请手动填写");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // Reading the body can fail partway through; the response is closed here
                    // because the finally below is not reached on this path.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    fail(callBack, "网络连接异常，请手动填写");
                    return;
                }
                T parsed = null;
                try {
                    // An empty body parses to JSON null, so getAsJsonObject throws and the call
                    // ends in FAIL_MESSAGE like any other malformed reply.
                    JsonObject result = JsonParser.parseString(body).getAsJsonObject();
                    // All three must hold: a 2xx status, a success member, and that member true.
                    // For example, HTTP 200 with {"success":false} leaves parsed null. The whole
                    // object, success flag included, is then mapped onto cls.
                    if (response.isSuccessful() && result.has("success") && result.get("success").getAsBoolean()) {
                        parsed = new Gson().fromJson(result, cls);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the response on every parse path and releases the connection.
                    response.close();
                }
                if (parsed == null) {
                    fail(callBack, FAIL_MESSAGE);
                    return;
                }
                // Copied into a final local because parsed is reassigned, and the anonymous
                // Runnable can only capture effectively final variables.
                final T model = parsed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(model);
                    }
                });
            }
        });
    }

    /**
     * Shared failure path; onFail always runs on the main thread, never on OkHttp's thread.
     */
    private static void fail(final OCRCallBack<?> callBack, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(message);
            }
        });
    }
}
