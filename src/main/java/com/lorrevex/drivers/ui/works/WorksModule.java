/*
 * Gateway for the workbench calls: going on duty, order preferences, dispatch times, identity
 * checks and stopping orders. It is a lazily created single instance whose constructor builds a
 * WorksApiService against a base URL chosen from the saved "url" setting. Each method builds one
 * service call and hands it, with the caller's observer, to RetrofitHelper.request; request bodies
 * are turned into JSON with json(). Where a call needs an account id, it is read from
 * LorreVexApplication rather than passed in.
 */
package com.lorrevex.drivers.ui.works;

import static com.lorrevex.drivers.net.RetrofitHelper.json;
import static com.lorrevex.drivers.net.RetrofitHelper.request;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.OutCarModel;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.lorrevex.drivers.utils.SaveUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：工作台（出车、接单设置、实名认证）
 * 需要 accountId 而调用方未传时，取当前登录用户的 id
 */
public class WorksModule {
    /**
     * Created on the first getInstance call and then reused, so the base URL is fixed at that
     * moment; a later change to the saved "url" value has no effect until a new instance exists.
     */
    private static WorksModule model;
    private WorksApiService mApiService;

    private WorksModule() {
        // 0 selects the local URL and 2 the second online URL. 1, which is also the default when
        // nothing is saved, and any other value select the main online URL.
        int value = SaveUtils.getInt("url", 1);
        if (value == 0) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfLocal)
                    .create(WorksApiService.class);
        } else if (value == 2) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline2)
                    .create(WorksApiService.class);
        } else {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline)
                    .create(WorksApiService.class);
        }
    }

    public static WorksModule getInstance() {
        if (model == null) {
            model = new WorksModule();
        }
        return model;
    }

    /** 出车情况（账户信息），key 为用户的第一个身份 */
    public void getSituationInfo(String key, BaseHttpObserver<BaseResBean<AccountInformationModel>> observer) {
        // Always queries the currently logged-in account; only the key varies per call.
        request(mApiService.getAccountInformation(LorreVexApplication.getUserAccountId(), key), observer);
    }

    public void preferenceSetting(BaseHttpObserver<BaseResBean<WorksSettingModel>> observer) {
        request(mApiService.preferenceSetting(LorreVexApplication.getUserAccountId()), observer);
    }

    public void onOrOffPreference(WorksSettingModel settingModel, BaseHttpObserver<BaseResBean<String>> observer) {
        // The whole settings model is serialized as the body, so every field it holds, set or not,
        // is sent.
        request(mApiService.onOrOffPreference(json(settingModel)), observer);
    }

    public void getOutCarTimeList(BaseHttpObserver<BaseResBean<List<OutCarModel>>> observer) {
        request(mApiService.getOutCarTimeList(), observer);
    }

    public void getOutCar(String outCarTime, BaseHttpObserver<BaseResBean<AccountInformationModel.DriverOutCarRespBean>> observer) {
        request(mApiService.getOutCar(LorreVexApplication.getUserAccountId(), outCarTime), observer);
    }

    /** 刷脸通过后核验身份证信息 */
    public void verifyIdCard(String certifyId, String mobile, BaseHttpObserver<BaseResBean<VeritifyIdCardModel>> observer) {
        // LinkedHashMap keeps insertion order, so the JSON lists certifyId before mobile; both
        // values are put in as given, even if null.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("certifyId", certifyId);
        map.put("mobile", mobile);
        request(mApiService.verifyIdCard(json(map)), observer);
    }

    /** 以刷脸 SDK 的 metaInfo 换取 certifyId */
    public void initCertifyId(String metaInfo, BaseHttpObserver<BaseResBean<String>> observer) {
        // The metaInfo string goes out unchanged as the only key of the body.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("metaInfo", metaInfo);
        request(mApiService.initCertifyId(json(map)), observer);
    }

    public void stopReceiverOrder(String driverStatus, BaseHttpObserver<BaseResBean<String>> observer) {
        // driverStatus is passed through unchanged, next to the current user's account id.
        request(mApiService.stopReceiverOrder(LorreVexApplication.getUserAccountId(), driverStatus), observer);
    }
}
