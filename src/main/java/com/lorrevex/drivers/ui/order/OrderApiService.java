/*
 * Declares the order-related HTTP endpoints for Retrofit, each returning an RxJava Observable of a
 * BaseResBean-wrapped result. The calls cover dictionary lookups, an order's high-stopping costs,
 * the driver position check, moving an order through start, stations, way points and finish, and
 * the order's images. GET and DELETE calls take their arguments as @Path segments or @Query
 * parameters. POST and PUT calls send the caller's prebuilt RequestBody unchanged, so the caller
 * sets its content and encoding.
 */
package com.lorrevex.drivers.ui.order;

import com.lorrevex.drivers.model.AddressPointModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.OrderStatus;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.model.OutCarModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseResBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with "/", so Retrofit resolves it against the host root of the base URL and
 * drops any path part the base URL has.
 */
public interface OrderApiService {

    @GET("/admin/dict/type/vedm_order_cost_type")
    Observable<BaseResBean<List<CostTypeModel>>>getOrderCostTypeList();


    /**
     * accountId and orderSn fill the path in that order: account A and order S give
     * .../getHighStoppingCostList/A/S.
     */
    @GET("/vedm/orderApp/getHighStoppingCostList/{accountId}/{sn}")
    Observable<BaseResBean<List<CostModel>>>getHighStoppingCostList(@Path("accountId") String accountId,
                                                                    @Path("sn")String orderSn);

    @GET("/admin/dict/type/vedm_out_car_time")
    Observable<BaseResBean<List<OutCarModel>>>getOutCarTimeList();


    @POST("/vedm/orderApp/startOrEndOrder")
    Observable<BaseResBean<ResponseStartOrEnd>>startOrEndOrder(@Body RequestBody params);


    /**
     * All five values, coordinates included, go out as query strings, so the caller formats
     * latitude and longitude. The Java name orderSn maps to the query key sn.
     */
    @GET("/vedm/orderApp/checkDriverPosition")
    Observable<BaseResBean<InModel>>checkDriverPosition(@Query("accountId")String accountId,
                                                        @Query("latitude")String latitude,
                                                        @Query("longitude")String longitude,
                                                        @Query("sn")String orderSn,
                                                        @Query("type")String type);


    /**
     * The path order is orderSn, then type. Unlike most calls here, it takes no accountId.
     */
    @GET("/vedm/eOrderApp/engineerGetDriverStart/{orderSn}/{type}")
    Observable<BaseResBean<DriverStartOrEnd>>engineerGetDriverStart(@Path("orderSn") String orderSn,
                                                                    @Path("type") String type);

    @GET("/vedm/orderCommonApp/getCheckOrderStatus")
    Observable<BaseResBean<OrderStatus>> getCheckOrderStatus(@Query("accountId")String accountId,
                                                             @Query("sn")String sn);

    @POST("/vedm/orderApp/arrivingAndToNextPosition")
    Observable<BaseResBean<OrderWayPointsModel>> arrivingAndToNextPosition(@Body RequestBody params);

    @GET("/vedm/driverApp/getDriverOrder/{accountId}")
    Observable<BaseResBean<OrderListModel>> getDriverOrder(@Path("accountId") String accountId);

    /**
     * The path order is sn first, then accountId, the reverse of getHighStoppingCostList.
     */
    @GET("/vedm/orderCommonApp/getOrderDetail/{sn}/{accountId}")
    Observable<BaseResBean<OrderDetailsModel>> getOrderDetail(@Path("sn") String orderSn,
                                                              @Path("accountId") String accountId);

    /**
     * The cost is identified by costImageId together with accountId and sn, all as query
     * parameters.
     */
    @DELETE("/vedm/orderApp/delHighStoppingCost")
    Observable<BaseResBean<String>> delHighStoppingCost(@Query("accountId")String accountId,
                                                        @Query("costImageId")String costImageId,
                                                        @Query("sn")String orderSn);

    /**
     * Add uses POST and update uses PUT on different paths. Both only pass the body through.
     */
    @POST("/vedm/orderApp/addHighStoppingCost")
    Observable<BaseResBean<String>> addHighStoppingCost(@Body RequestBody body);

    @PUT("/vedm/orderApp/updateHighStoppingCost")
    Observable<BaseResBean<String>> updateHighStoppingCost(@Body RequestBody params);

    @POST("/vedm/orderApp/uploadStartAndEndOrderImage")
    Observable<BaseResBean<String>> uploadStartAndEndOrderImage(@Body RequestBody params);

    @POST("/vedm/orderApp/arrivingUpCarStation")
    Observable<BaseResBean<String>> arrivingUpCarStation(@Body RequestBody params);

    @POST("/vedm/orderApp/confirmFinishOrder")
    Observable<BaseResBean<String>> confirmFinishOrder(@Body RequestBody params);


    /**
     * Way points are added with a body, listed by accountId and sn, and deleted by pointId with
     * the same two keys.
     */
    @POST("/vedm/orderCommonApp/addWayPoints")
    Observable<BaseResBean<String>>addWayPoints(@Body RequestBody params);

    @GET("/vedm/orderCommonApp/getWayPointsList")
    Observable<BaseResBean<List<AddressPointModel>>>getWayPointsList(@Query("accountId")String accountId,
                                                                     @Query("sn")String orderSn);

    @DELETE("/vedm/orderCommonApp/delWayPoints")
    Observable<BaseResBean<String>>delWayPoints(@Query("accountId")String accountId,
                                                @Query("pointId")String pointId,
                                                @Query("sn")String orderSn);
}
