/*
 * Defines the two interfaces that link the order-taking screen to its request logic. Each
 * Presenter request answers through a matching View success or failure callback, and the flags
 * passed into a request come back unchanged in that callback.
 */
package com.lorrevex.drivers.ui.works.works;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.OrderListModel;

/**
 * @Description: 接单
 */
public interface WorksContract {

    /**
     * Implemented by the screen. The boolean flags in the callbacks tell it which path started the
     * request, so one result method can react differently to a button tap and to a timer-driven
     * prompt.
     */
    interface View extends BaseView {

        /**
         * loading
         */
        void loading(boolean isShow, String content);

        /**
         * 获取出车信息
         */
        void getOutCarSuccess(AccountInformationModel.DriverOutCarRespBean bean, boolean changeView, boolean isFeedBack);

        /**
         * 获取出车信息失败
         */
        void getOutCarFailure(String msg, boolean isFeedBack);

        /**
         * 停止接单
         */
        void stopReceiverOrderSuccess();

        /**
         * 停止接单失败
         */
        void stopReceiverOrderFailure(String msg);

        /**
         * 获取司机当前订单
         */
        void getDriverOrderSuccess(OrderListModel data, boolean isDrivingClick);

        /**
         * 获取司机当前订单
         */
        void getDriverOrderFailure(String msg);



    }

    /**
     * Each method starts one network request, and its result arrives only through the View methods
     * above.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取出车信息
         *
         * @param time      {OUT_CAR_TIME-NONE(不出车),OUT_CAR_TIME-DAY(白班),OUT_CAR_TIME-NIGHT(夜班),OUT_CAR_TIME-ALL_DAY(全天)}
         * @param isFeedBack 用于首页定时器反馈
         */
        void getOutCar(String time, boolean changeView, boolean isFeedBack);

        /**
         * 停止接单
         */
        void stopReceiverOrder(String receiverOrderType);

        /**
         * 获取司机当前订单
         */
        void getDriverOrder(boolean isClick);

    }

}
