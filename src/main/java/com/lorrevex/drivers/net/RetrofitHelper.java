/*
 * Builds Retrofit clients and JSON request bodies and runs requests on RxJava schedulers.
 * getInstance makes the base URL end in a slash, then either reuses a Retrofit from the shared
 * static map or builds one whose OkHttp client puts the current user's token header on each
 * request; only clients built without an extra interceptor are cached. body and json turn objects
 * into JSON request bodies with Gson. request subscribes on the io scheduler and delivers results
 * on the Android main thread.
 */
package com.lorrevex.drivers.net;

import android.text.TextUtils;

import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.manager.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例（无额外拦截器时每个 baseUrl 缓存一个），请求头 token 带上登录用户的令牌
 */
public class RetrofitHelper {

    /**
     * Only read and written inside the synchronized getInstance, keyed by the slash-terminated
     * URL.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static Retrofit getInstance(String baseUrl) {
        return getInstance(baseUrl, null);
    }

    public static synchronized Retrofit getInstance(String baseUrl, Interceptor interceptor) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // A caller-supplied interceptor bypasses the cache, so every such call builds a fresh
        // client, and the cached client never carries that interceptor.
        Retrofit retrofit = interceptor == null ? retrofits.get(url) : null;
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read on each request, not when the client is built, so a
                        // cached client picks up a later login; with a null or empty token the
                        // request goes out unchanged.
                        String token = UserManager.getInstance().getAccessToken();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    });
            // Added after the token interceptor, so this interceptor sees the request with the
            // token header already set.
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            if (interceptor == null) {
                retrofits.put(url, retrofit);
            }
        }
        return retrofit;
    }

    /** 对象转 JSON 请求体 */
    public static RequestBody json(Object object) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(object));
    }

    /** 在 base（可为 null）上按 key、value 成对加字段，组成 JSON 请求体（值为 null 的字段不发送） */
    public static RequestBody body(Object base, Object... keyValues) {
        // base must serialize to a JSON object; a base that becomes a primitive or array makes
        // getAsJsonObject throw.
        JsonObject object = base == null ? new JsonObject() : new Gson().toJsonTree(base).getAsJsonObject();
        // Keys sit at even indexes and values at the odd index after them; a trailing key with no
        // value is ignored, e.g. ("a", 1, "b") adds only a. A key already in base is replaced, and
        // a key that is not a String throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                object.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
            }
        }
        return json(object);
    }

    /** 在 io 线程请求，在主线程回调 */
    public static <T> void request(Observable<T> observable, Observer<T> observer) {
        // unsubscribeOn io keeps disposal work off the main thread, and observeOn puts every
        // observer callback on it.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
