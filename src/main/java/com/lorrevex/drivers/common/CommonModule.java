/*
 * Lazily built single instance that sends GPS points to the app-data endpoint. The constructor
 * picks the base URL once, from a saved "url" setting, so a later change to that setting does not
 * affect an instance that already exists. saveAppData turns the point into JSON and hands the
 * result to the caller's observer.
 */
package com.lorrevex.drivers.common;

import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.GpsPoint;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.lorrevex.drivers.utils.SaveUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：通用
 */
public class CommonModule {
    private static CommonModule model;
    private CommonApiService mApiService;

    private CommonModule(){
        // With nothing saved the default 1 applies and the online URL is used; 0 picks the local
        // URL, 2 the second online URL, and any other value falls to the online one.
        int value = SaveUtils.getInt("url", 1);
        if (value == 0) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfLocal)
                    .create(CommonApiService.class);
        } else if (value == 2) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline2)
                    .create(CommonApiService.class);
        } else {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline)
                    .create(CommonApiService.class);
        }
    }

    public static CommonModule getInstance(){
        // Built on the first call; every later call returns the same object.
        if (model == null){
            model = new CommonModule();
        }
        return model;
    }


    public void saveAppData(GpsPoint gpsPoint, BaseHttpObserver<BaseResBean<String>> observer){
        // Gson serialises the whole GpsPoint, and that JSON is the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(gpsPoint));
        // The request runs on the IO scheduler, and the observer is called back on the Android
        // main thread.
        mApiService.saveAppData(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
