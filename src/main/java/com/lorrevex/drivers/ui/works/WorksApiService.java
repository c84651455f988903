/*
 * Retrofit declarations for the driver-side endpoints: account information, order-preference
 * setting and toggling, out-car time dictionaries, out-car lookup, ID-card verification,
 * certification setup and stopping order intake. Each method returns an RxJava Observable whose
 * payload is wrapped in BaseResBean. @Path values are substituted into the URL, @Query values are
 * appended as parameters, and @Body methods send a RequestBody that the caller builds.
 */
package com.lorrevex.drivers.ui.works;

import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.OutCarModel;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;
import com.lorrevex.drivers.net.BaseResBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WorksApiService {
    /**
     * 获取账户信息
     */
    @GET("/vedm/accountApp/accountInformation/{id}/{key}")
    Observable<BaseResBean<AccountInformationModel>> getAccountInformation(@Path("id") String id, @Path("key") String key);

    /**
     * 接单设置初始化
     */
    @GET("/vedm/driverApp/preferenceSetting/{accountId}")
    Observable<BaseResBean<WorksSettingModel>> preferenceSetting(@Path("accountId") String accountId);

    /**
     * 开启或关闭接单偏好
     */
    @POST("/vedm/driverApp/onOrOffPreference")
    Observable<BaseResBean<String>> onOrOffPreference(@Body RequestBody body);

    /**
     * 获取司机出车时间
     */
    @GET("/admin/dict/type/vedm_out_car_time")
    Observable<BaseResBean<List<OutCarModel>>> getOutCarTimeList();

    /**
     * 获取司机出车时间类型
     */
    @GET("/admin/dict/type/vedm_day_type")
    Observable<BaseResBean<List<OutCarModel>>> getOutCarTypeList();

    /**
     * 获取司机出车时间
     */
    @POST("/vedm/driverApp/getOutCar")
    Observable<BaseResBean<AccountInformationModel.DriverOutCarRespBean>> getOutCar(@Query("accountId") String accountId, @Query("outCarTime") String outCarTime);

    /**
     * 认证身份证
     */
    @POST("/vedm/driverApp/verifyIdCard")
    Observable<BaseResBean<VeritifyIdCardModel>> verifyIdCard(@Body RequestBody body);


    /**
     * 初始化实名认证
     */
    @POST("/vedm/driverApp/initCertifyId")
    Observable<BaseResBean<String>> initCertifyId(@Body RequestBody body);

    /**
     * Both values go as query parameters on a POST with no body, as getOutCar does.
     */
    @POST("/vedm/driverApp/stopReceiverOrder")
    Observable<BaseResBean<String>> stopReceiverOrder(@Query("accountId") String accountId, @Query("driverStatus")String driverStatus);
}
