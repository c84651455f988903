/*
 * Retrofit endpoint that posts a raw JSON body and returns the wrapped string result as an
 * Observable.
 */
package com.lorrevex.drivers.common;

import com.lorrevex.drivers.net.BaseResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApiService {
    @POST("/bigdata-appserver/appData/saveAppData")
    Observable<BaseResBean<String>> saveAppData(@Body RequestBody requestBody);
}
