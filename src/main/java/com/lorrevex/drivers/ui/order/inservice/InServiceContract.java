/*
 * Pairs the in-service order screen with its presenter: the view starts the two driver actions on
 * the presenter, and the presenter reports back through loading and the matching success and
 * failure callbacks.
 */
package com.lorrevex.drivers.ui.order.inservice;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderWayPointsModel;

public interface InServiceContract {
    interface View extends BaseView {
        void loading(boolean loading, String msg);

        /**
         * 检测司机是否在正确位置的结果
         */
        void checkDriverPositionSuccess(int errCode, boolean isSign, InModel inModel);

        void checkDriverPositionFailure(int errCode, String msg, boolean isSign);

        /**
         * 司机到达下一位置的结果
         */
        void arrivingAndToNextPositionSuccess(int errCode, OrderWayPointsModel orderWayPointsModel);

        /**
         * errCode is passed on as received for 1001 to 1004 and is 200 for any other failure;
         * statusNum is echoed back from the request.
         */
        void arrivingAndToNextPositionFailure(int errCode, String msg, int statusNum);

    }

    interface Presenter extends BasePresenter {

        /**
         * 检测司机是否在正确位置
         */
        void checkDriverPosition(String orderId,
                                 String lon, String lat, boolean isSign);

        /**
         * 司机到达下一位置
         */
        void arrivingAndToNextPosition(String orderId,
                                       String orderNo, String type, String nextType,
                                       String orderWayPointStatusType, int statusNum);

    }
}
