/*
 * Pairs the order-list view with the presenter's three requests: the order list, confirming an
 * order and fetching reasons. Each request has its own success and failure callback, and the
 * failure callback always carries a message string.
 */
package com.lorrevex.drivers.ui.manager.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;

import java.util.List;

public interface AssignOrderListContract {

    interface View extends BaseView {

        /**
         * Receives true when a request starts and false just before its result callback, for the
         * list and confirm requests only.
         */
        void loading(boolean isShow);

        //分单列表结果返回
        void getCaptainOrderListSuccess(List<OrderListModel> data);

        void getCaptainOrderListFailure(@NonNull String e);

        //确定分单后结果返回
        void confirmCaptain4OrderSuccess(String data);

        void confirmCaptain4OrderFailure(@NonNull String e);

        void getUnAssignReasonSuccess(List<TypeModel> data);

        void getUnAssignReasonFailure(@NonNull String e);

    }

    interface Presenter extends BasePresenter {

        void getCaptainOrderList(String type);

        /**
         * All four arguments are strings passed through unchanged. Success delivers the response's
         * message, not a data payload.
         */
        void confirmCaptain4Order(String orderId, String status, String reason, String remark);

        /**
         * Unlike the other two requests, this one gets no loading calls around it.
         */
        void getUnAssignReason();

    }
}
