/*
 * Retrofit declaration of the test backend calls, each returning an RxJava Observable of
 * BaseResBean<String>: a JSON-body POST for a GPS point, and a GET whose six path segments carry
 * every call-binding argument.
 */
package com.lorrevex.drivers.test;

import com.lorrevex.drivers.net.BaseResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * TestModule creates the implementation through RetrofitHelper, so these paths resolve against its
 * base URL.
 */
public interface TestApiService {

    //GPS定位上传
    @POST("/producer/message/test/v2/point")
    Observable<BaseResBean<String>> postGPSPoints(@Body RequestBody body);


    //接口隐号加密
    @GET("/vtn/smallMobile/bindAxb/{serviceType}/{serviceId}/{phoneNoA}/{phoneNoB}/{minute}/{isRecordingEnabled}")
    Observable<BaseResBean<String>> getEngineerDriverCall(@Path("serviceType") String serviceType,
                                                          @Path("serviceId") String serviceId,
                                                          @Path("phoneNoA") String phoneNoA,
                                                          @Path("phoneNoB") String phoneNoB,
                                                          @Path("minute") String minute,
                                                          @Path("isRecordingEnabled") String isRecordingEnabled);

}
