/*
 * Declares the Retrofit endpoints for one account's team-management screens: the cities and
 * drivers tied to the account, the drivers available for a given order and city, the account's
 * orders filtered by a type segment, a dictionary list of reasons, and a POST that assigns a
 * driver. Each GET fills its path placeholders from the matching String arguments. Every call
 * returns an RxJava Observable of BaseResBean, so callers subscribe and then unwrap the payload.
 */
package com.lorrevex.drivers.ui.manager;

import com.lorrevex.drivers.model.DriverCityModel;
import com.lorrevex.drivers.model.DriverListModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.net.BaseResBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation at runtime; with the RxJava adapter, no request is sent until
 * the returned Observable is subscribed.
 */
public interface ManagerApiService {

    // 站长的城市列表
    @GET("/vedm/captainApp/captainCityList/{accountId}")
    Observable<BaseResBean<List<DriverCityModel>>> captainCityList(@Path("accountId") String accountId);

    // 按订单和城市查询的司机list
    @GET("/vedm/captainApp/captainDriverList/{accountId}/{sn}/{cityCode}")
    Observable<BaseResBean<List<DriverListModel>>> captainDriverList(@Path("accountId") String accountId, @Path("sn") String sn, @Path("cityCode") String cityCode);

    // 站长指派司机
    @POST("/vedm/captainApp/confirmCaptain4Order")
    Observable<BaseResBean<String>> confirmCaptain4Order(@Body RequestBody requestBody);

    // 站长所属的司机列表
    @GET("/vedm/captainApp/getCaptainManagerDriverList/{accountId}")
    Observable<BaseResBean<List<DriverListModel>>> getCaptainManagerDriverList(@Path("accountId") String accountId);

    // 站长隶属的订单list
    @GET("/vedm/captainApp/getCaptainOrderList/{accountId}/{type}")
    Observable<BaseResBean<List<OrderListModel>>> getCaptainOrderList(@Path("accountId") String accountId, @Path("type") String type);

    // 获取字典列表
    @GET("/admin/dict/type/vedm_order_unable_assign")
    Observable<BaseResBean<List<TypeModel>>> getUnableAssignList();
}
