/*
 * Singleton client for the test endpoints: it builds the Retrofit proxy of TestApiService once,
 * then each public method turns its arguments into a request and subscribes the caller's observer.
 * The request runs on the RxJava io scheduler and results are delivered on the Android main
 * thread, so observer callbacks run on the UI thread.
 */
package com.lorrevex.drivers.test;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.model.GpsPoint;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TestModule {

    private static TestModule model;
    private TestApiService mApiService;

    /**
     * Base URL passed to RetrofitHelper in the constructor; the TestApiService paths are appended
     * to it.
     */
    private String URL = "http://172.16.0.249:9999";

    private TestModule() {

        mApiService = RetrofitHelper.getInstance(URL,null).create(TestApiService.class);
    }

    public static TestModule getInstance() {

        // The instance is created on the first call and reused afterwards, so the Retrofit proxy
        // is built only once.
        if (model == null)
            model = new TestModule();
        return model;
    }


    //GPS定位上传
    public void postGPSPoints(double latitude, double longitude, double bearing, double altitude, double speed, double accuracy, long gpsTime, String floor, BaseHttpObserver<BaseResBean<String>> observer){

        // Terminal type is always "1". entityName is taken from LorreVexApplication.androidId when
        // the point is built.
        GpsPoint gpsPoint = new GpsPoint();
        gpsPoint.setLongitude(longitude);
        gpsPoint.setLatitude(latitude);
        gpsPoint.setEntityName(LorreVexApplication.androidId);
        gpsPoint.setDirection(bearing);
        gpsPoint.setHeight(altitude);
        gpsPoint.setSpeed(speed);
        gpsPoint.setRadius(accuracy);
        gpsPoint.setLocTime(gpsTime);
        gpsPoint.setFloor(floor);
        gpsPoint.setTerminalType("1");

        // The point is serialized with Gson and sent as a UTF-8 JSON request body.
        String pointJson = new Gson().toJson(gpsPoint);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pointJson);


        mApiService.postGPSPoints(requestBody).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //接口隐号加密
    public void getEngineerDriverCall(String serviceId, String phoneNoA, String phoneNoB, BaseHttpObserver<BaseResBean<String>> observer){

        // Only serviceId and the two numbers come from the caller; serviceType, minute ("3") and
        // isRecordingEnabled ("false") are fixed here.
        mApiService.getEngineerDriverCall("vedm",serviceId, phoneNoA, phoneNoB,"3", "false").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}
