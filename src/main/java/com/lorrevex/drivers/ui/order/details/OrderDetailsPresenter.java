/*
 * Sends each order details request through the OrderModule singleton and routes the asynchronous
 * result to the view's matching success or failure callback. Detail requests always show and hide
 * the loading box, status checks do so only when asked, and driver start requests never do. The
 * caller's flag is handed back with each result.
 */
package com.lorrevex.drivers.ui.order.details;

import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderStatus;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

public class OrderDetailsPresenter implements OrderDetailsContract.Presenter {

    /**
     * Set once in the constructor; when it is null, every request method returns without calling
     * OrderModule.
     */
    public final OrderDetailsContract.View mView;

    public OrderDetailsPresenter(OrderDetailsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getOrderDetail(boolean regainHttp, String id) {
        if (mView != null) {
            mView.loading(true, "");
            OrderModule.getInstance().getOrderDetail(id, new BaseHttpObserver<BaseResBean<OrderDetailsModel>>() {
                @Override
                public void onSuccess(BaseResBean<OrderDetailsModel> bean) {
                    mView.loading(false, "");
                    // The loading box is hidden on any success, but getOrderDetailSuccess runs
                    // only when both the response and its data are non-null; otherwise the view
                    // gets no result callback.
                    if (bean != null && bean.getData() != null)
                        mView.getOrderDetailSuccess(regainHttp, bean.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.loading(false, "");
                    mView.getOrderDetailFailure(regainHttp, msg);
                }
            });
        }
    }

    @Override
    public void getCheckOrderStatus(String orderId, boolean loading) {
        if (mView != null) {
            if (loading) mView.loading(true, "");
            OrderModule.getInstance().getCheckOrderStatus(orderId, new BaseHttpObserver<BaseResBean<OrderStatus>>() {
                @Override
                public void onSuccess(BaseResBean<OrderStatus> orderStatus) {
                    // Only a response carrying non-null data hides the loading box and reports the
                    // status string and the sign-in flag.
                    if (orderStatus.getData() != null) {
                        if (loading) mView.loading(false, "");
                        mView.getCheckOrderStatusSuccess(orderStatus.getData().getOrderStatus(), orderStatus.getData().isDriverSignIn(), loading);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (loading) mView.loading(false, "");
                    mView.getCheckOrderStatusFailure(code, msg, loading);
                }
            });
        }
    }

    @Override
    public void engineerGetDriverStart(String engineerCarInfoId, String engineerId, boolean click) {
        if (mView != null) {
            OrderModule.getInstance().engineerGetDriverStart(engineerCarInfoId, engineerId, new BaseHttpObserver<BaseResBean<DriverStartOrEnd>>() {
                @Override
                public void onSuccess(BaseResBean<DriverStartOrEnd> driverStart) {
                    // A null response is passed on as a null driver, and its data may also be
                    // null, so the success callback has to accept null.
                    if (driverStart != null) {
                        mView.engineerGetDriverStartSuccess(driverStart.getData(), click);
                    } else {
                        mView.engineerGetDriverStartSuccess(null, click);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Only the message reaches the view; the error code is dropped.
                    mView.engineerGetDriverStartFailure(msg);
                }
            });
        }
    }
}
