package com.lorrevex.drivers.net;

import android.text.TextUtils;

import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.manager.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例（无额外拦截器时每个 baseUrl 缓存一个），请求头 token 带上登录用户的令牌
 */
public class RetrofitHelper {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static Retrofit getInstance(String baseUrl) {
        return getInstance(baseUrl, null);
    }

    public static synchronized Retrofit getInstance(String baseUrl, Interceptor interceptor) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = interceptor == null ? retrofits.get(url) : null;
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(Constants.TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        String token = UserManager.getInstance().getAccessToken();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    });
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
}
