/*
 * Singleton that maps station-manager operations onto ManagerApiService calls and hands each one,
 * with the caller's observer, to RetrofitHelper.request. Most calls add the logged-in account id
 * from LorreVexApplication, read anew on every call; getUnableAssignList sends no arguments.
 * confirmCaptain4Order is the one call with a JSON body, which it builds here from a map.
 */
package com.lorrevex.drivers.ui.manager;

import static com.lorrevex.drivers.net.RetrofitHelper.request;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.DriverCityModel;
import com.lorrevex.drivers.model.DriverListModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.lorrevex.drivers.utils.SaveUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：站长（订单指派、司机管理）
 * accountId 为当前登录的站长账号
 */
public class ManagerModule {
    private static ManagerModule model;
    private ManagerApiService mApiService;

    /**
     * The saved "url" value selects the server: 0 is local, 2 is baseUrlOfOnline2, and anything
     * else, including the default 1 when unset, is baseUrlOfOnline. It is read only here, so
     * changing it has no effect on an instance that already exists.
     */
    private ManagerModule() {
        int value = SaveUtils.getInt("url", 1);
        if (value == 0) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfLocal)
                    .create(ManagerApiService.class);
        } else if (value == 2) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline2)
                    .create(ManagerApiService.class);
        } else {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline)
                    .create(ManagerApiService.class);
        }
    }

    /**
     * Built on first call and kept for the lifetime of the process.
     */
    public static ManagerModule getInstance() {
        if (model == null) {
            model = new ManagerModule();
        }
        return model;
    }

    public void captainCityList(BaseHttpObserver<BaseResBean<List<DriverCityModel>>> observer) {
        request(mApiService.captainCityList(LorreVexApplication.getUserAccountId()), observer);
    }

    public void captainDriverList(String sn, String cityCode, BaseHttpObserver<BaseResBean<List<DriverListModel>>> observer) {
        request(mApiService.captainDriverList(LorreVexApplication.getUserAccountId(), sn, cityCode), observer);
    }

    /**
     * 指派司机（driverAccountId 非空，原因为空）或无法指派（driverAccountId 为空，带原因）
     *
     * @param reasonValue 无法指派原因的字典值
     * @param reason      无法指派原因的文字
     */
    public void confirmCaptain4Order(String driverAccountId, String reasonValue, String reason, String sn,
                                     BaseHttpObserver<BaseResBean<String>> observer) {
        // LinkedHashMap keeps the JSON keys in insertion order. A default Gson drops map entries
        // whose value is null, so any argument passed as null is left out of the body rather than
        // sent as null.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("accountId", LorreVexApplication.getUserAccountId());
        map.put("driverAccountId", driverAccountId);
        map.put("reasonValue", reasonValue);
        map.put("reason", reason);
        map.put("sn", sn);
        // Sent as UTF-8 JSON instead of as separate fields, so the service method takes a single
        // RequestBody.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        request(mApiService.confirmCaptain4Order(body), observer);
    }

    public void getCaptainManagerDriverList(BaseHttpObserver<BaseResBean<List<DriverListModel>>> observer) {
        request(mApiService.getCaptainManagerDriverList(LorreVexApplication.getUserAccountId()), observer);
    }

    public void getCaptainOrderList(String type, BaseHttpObserver<BaseResBean<List<OrderListModel>>> observer) {
        request(mApiService.getCaptainOrderList(LorreVexApplication.getUserAccountId(), type), observer);
    }

    public void getUnableAssignList(BaseHttpObserver<BaseResBean<List<TypeModel>>> observer) {
        request(mApiService.getUnableAssignList(), observer);
    }
}
