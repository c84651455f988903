/*
 * Declares the two sides of the order details screen. The presenter issues the order detail,
 * status check and driver start requests, and the view receives each result through a success or
 * failure callback.
 */
package com.lorrevex.drivers.ui.order.details;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.OrderDetailsModel;

public interface OrderDetailsContract {

    interface View extends BaseView {
        /**
         * The loading, isRegainHttp and click arguments hand back the flags that were passed to
         * the matching presenter call.
         */
        void getCheckOrderStatusSuccess(String orderStatus, boolean driverSignIn, boolean loading);

        void getCheckOrderStatusFailure(int code, String msg, boolean loading);

        void getOrderDetailSuccess(boolean isRegainHttp, OrderDetailsModel orderDetails);
        void getOrderDetailFailure(boolean isRegainHttp, String message);

        void engineerGetDriverStartSuccess(DriverStartOrEnd driver, boolean click);
        void engineerGetDriverStartFailure(@NonNull String msg);

        void loading(boolean isShow, String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * @param loading 是否显示加载框
         */
        void getCheckOrderStatus(String id, boolean loading);

        /**
         * 获取订单详情
         */
        void getOrderDetail(boolean regainHttp, String id);

        void engineerGetDriverStart(String id, String engineerId, boolean click);
    }
}
