/*
 * Singleton that turns order operations into OrderApiService calls and passes each, with the
 * caller's observer, to RetrofitHelper.request. Reads pass their values as separate call
 * arguments. Writes build one body, either with body(model, key, value, ...) or with json from a
 * model object; the model is null in every body call except startOrEndOrder. Whenever the
 * logged-in account id is needed it comes from accountId(). checkDriverPosition yields the InModel
 * type that startOrEndOrder takes.
 */
package com.lorrevex.drivers.ui.order;

import static com.lorrevex.drivers.net.RetrofitHelper.body;
import static com.lorrevex.drivers.net.RetrofitHelper.json;
import static com.lorrevex.drivers.net.RetrofitHelper.request;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.AddressPointModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.OrderStatus;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.lorrevex.drivers.utils.SaveUtils;

import java.util.List;

/**
 * 功能描述：订单
 * 需要 accountId 而调用方未传时，取当前登录用户的 id
 */
public class OrderModule {
    private static OrderModule model;
    private OrderApiService mApiService;

    /**
     * The server is chosen once from the saved "url" value: 0 is local, 2 is baseUrlOfOnline2, and
     * anything else, including the default 1, is baseUrlOfOnline.
     */
    private OrderModule() {
        int value = SaveUtils.getInt("url", 1);
        if (value == 0) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfLocal)
                    .create(OrderApiService.class);
        } else if (value == 2) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline2)
                    .create(OrderApiService.class);
        } else {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline)
                    .create(OrderApiService.class);
        }
    }

    /**
     * Created on first use and reused afterwards, so the server choice above holds for the
     * lifetime of the process.
     */
    public static OrderModule getInstance() {
        if (model == null) {
            model = new OrderModule();
        }
        return model;
    }

    /**
     * Read on every call rather than cached, so this singleton picks up a different logged-in user
     * without being rebuilt.
     */
    private static String accountId() {
        return LorreVexApplication.getUserAccountId();
    }

    public void getOrderCostTypeList(BaseHttpObserver<BaseResBean<List<CostTypeModel>>> observer) {
        request(mApiService.getOrderCostTypeList(), observer);
    }

    public void getHighStoppingCostList(String sn, BaseHttpObserver<BaseResBean<List<CostModel>>> observer) {
        request(mApiService.getHighStoppingCostList(accountId(), sn), observer);
    }

    /**
     * 开始或结束订单
     *
     * @param type                start / end
     * @param taskLocationMileage 任务里程（其他类型订单）
     * @param remark              备注，可为 null
     * @param inModel             位置校验结果，其字段一并提交
     */
    public void startOrEndOrder(String latitude, String longitude, String sn, String type, String taskLocationMileage,
                                String appNowLocationMileage, String remark, InModel inModel,
                                BaseHttpObserver<BaseResBean<ResponseStartOrEnd>> observer) {
        // Each key is directly followed by its value. A field is added by inserting both, and a
        // missing value would shift every later pair.
        request(mApiService.startOrEndOrder(body(inModel, "accountId", accountId(), "latitude", latitude,
                "longitude", longitude, "sn", sn, "type", type, "taskLocationMileage", taskLocationMileage,
                "appNowLocationMileage", appNowLocationMileage, "remark", remark)), observer);
    }

    public void checkDriverPosition(String latitude, String longitude, String sn, String type,
                                    BaseHttpObserver<BaseResBean<InModel>> observer) {
        request(mApiService.checkDriverPosition(accountId(), latitude, longitude, sn, type), observer);
    }

    public void engineerGetDriverStart(String sn, String type, BaseHttpObserver<BaseResBean<DriverStartOrEnd>> observer) {
        // One of two calls here that send no account id; it names the order only by sn and type.
        request(mApiService.engineerGetDriverStart(sn, type), observer);
    }

    public void getCheckOrderStatus(String sn, BaseHttpObserver<BaseResBean<OrderStatus>> observer) {
        request(mApiService.getCheckOrderStatus(accountId(), sn), observer);
    }

    /** 途经点签到；isConfirm 为 "1" 时司机确认已到达（不在范围内也签到） */
    public void arrivingAndToNextPosition(String latitude, String longitude, String isConfirm, String pointId, String sn,
                                          BaseHttpObserver<BaseResBean<OrderWayPointsModel>> observer) {
        // isConfirm travels as a string, so callers pass "1" rather than a number or boolean.
        request(mApiService.arrivingAndToNextPosition(body(null, "accountId", accountId(), "latitude", latitude,
                "longitude", longitude, "isConfirm", isConfirm, "pointId", pointId, "sn", sn)), observer);
    }

    public void getDriverOrder(BaseHttpObserver<BaseResBean<OrderListModel>> observer) {
        // Sends only the account id and expects one OrderListModel, not a list.
        request(mApiService.getDriverOrder(accountId()), observer);
    }

    public void getOrderDetail(String sn, BaseHttpObserver<BaseResBean<OrderDetailsModel>> observer) {
        // The argument order is sn, then account id, the reverse of the neighbouring calls; it has
        // to match the parameters of OrderApiService.getOrderDetail.
        request(mApiService.getOrderDetail(sn, accountId()), observer);
    }

    public void delHighStoppingCost(String costImageId, String sn, BaseHttpObserver<BaseResBean<String>> observer) {
        // Deletes by costImageId within order sn, passed as separate arguments next to the account
        // id.
        request(mApiService.delHighStoppingCost(accountId(), costImageId, sn), observer);
    }

    /** image 多张以逗号分隔 */
    public void addHighStoppingCost(String cost, String costType, String image, String sn,
                                    BaseHttpObserver<BaseResBean<String>> observer) {
        // A fresh CostModel is filled here, so the account id and sn are always set.
        // updateHighStoppingCost instead sends the caller's model unchanged, with whatever account
        // id it already holds.
        CostModel costModel = new CostModel();
        costModel.setAccountId(accountId());
        costModel.setSn(sn);
        costModel.setCost(cost);
        costModel.setCostType(costType);
        costModel.setImage(image);
        request(mApiService.addHighStoppingCost(json(costModel)), observer);
    }

    public void updateHighStoppingCost(CostModel costModel, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.updateHighStoppingCost(json(costModel)), observer);
    }

    /** imgType 0 开始里程照片，1 结束里程照片 */
    public void uploadStartAndEndOrderImage(String mileage, String imgUrl, int imgType, String latitude, String longitude,
                                            String sn, BaseHttpObserver<BaseResBean<String>> observer) {
        // imgType goes in as an int among the string values, unlike the string flags elsewhere in
        // this class.
        request(mApiService.uploadStartAndEndOrderImage(body(null, "accountId", accountId(), "mileage", mileage,
                "imgUrl", imgUrl, "imgType", imgType, "latitude", latitude, "longitude", longitude, "sn", sn)), observer);
    }

    /** 上车点签到；isConfirm 为 "1" 时司机确认已到达（不在范围内也签到） */
    public void arrivingUpCarStation(String latitude, String longitude, String isConfirm, String address, String sn,
                                     BaseHttpObserver<BaseResBean<String>> observer) {
        // Same key/value body as arrivingAndToNextPosition, but with address in place of pointId
        // and a plain String result.
        request(mApiService.arrivingUpCarStation(body(null, "accountId", accountId(), "latitude", latitude,
                "longitude", longitude, "isConfirm", isConfirm, "address", address, "sn", sn)), observer);
    }

    /** 确认完成订单：起止里程、费用列表、次日出车时间及服务时长 */
    public void confirmFinishOrder(String latitude, String longitude, String sn, String type, double startKilometer,
                                   double endKilometer, List<CostModel> costList, String outCarTime,
                                   String confirmServicePeriod, String servicePeriod,
                                   BaseHttpObserver<BaseResBean<String>> observer) {
        // The body mixes types: doubles for the kilometres and a List of CostModel for costList,
        // all given to body as plain values after their keys.
        request(mApiService.confirmFinishOrder(body(null, "accountId", accountId(), "latitude", latitude,
                "longitude", longitude, "sn", sn, "type", type, "startKilometer", startKilometer, "endKilometer", endKilometer,
                "costList", costList, "outCarTime", outCarTime, "confirmServicePeriod", confirmServicePeriod,
                "servicePeriod", servicePeriod)), observer);
    }

    public void addWayPoints(String address, String latitude, String longitude, String sn,
                             BaseHttpObserver<BaseResBean<String>> observer) {
        // addWayPoints posts a body, while getWayPointsList and delWayPoints pass the account id,
        // point and sn as separate arguments.
        request(mApiService.addWayPoints(body(null, "accountId", accountId(), "address", address,
                "latitude", latitude, "longitude", longitude, "sn", sn)), observer);
    }

    public void getWayPointsList(String sn, BaseHttpObserver<BaseResBean<List<AddressPointModel>>> observer) {
        request(mApiService.getWayPointsList(accountId(), sn), observer);
    }

    public void delWayPoints(String pointId, String sn, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.delWayPoints(accountId(), pointId, sn), observer);
    }
}
