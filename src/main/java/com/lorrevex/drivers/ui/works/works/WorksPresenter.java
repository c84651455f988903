/*
 * Turns the three screen requests into network calls through WorksModule and OrderModule and
 * reports each result back to the view. getOutCar and stopReceiverOrder show the loading popup
 * before the call and hide it in both the success and the failure callback. getDriverOrder runs
 * without it. The boolean flags are captured in the observers and returned to the view untouched,
 * so the view knows which path started the request.
 */
package com.lorrevex.drivers.ui.works.works;

import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.lorrevex.drivers.ui.works.WorksModule;

class WorksPresenter implements WorksContract.Presenter {

    /**
     * Set once in the constructor; the null checks below skip the request entirely when no view
     * was given.
     */
    private final WorksContract.View mView;

    WorksPresenter(WorksContract.View view) {
        mView = view;
    }

    @Override
    public void getOutCar(final String time, final boolean changeView, final boolean isFeedBack) {
        if (mView != null) {
            mView.loading(true, "");
            WorksModule.getInstance().getOutCar(time,
                new BaseHttpObserver<BaseResBean<AccountInformationModel.DriverOutCarRespBean>>() {
                    @Override
                    public void onSuccess(BaseResBean<AccountInformationModel.DriverOutCarRespBean> data) {
                        mView.loading(false, "");
                        // Loading is hidden before the result callback in both branches, so the
                        // view never handles a result while the popup is still up.
                        mView.getOutCarSuccess(data.getData(), changeView, isFeedBack);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mView.loading(false, "");
                        mView.getOutCarFailure(msg, isFeedBack);
                    }
                });
        }
    }

    @Override
    public void stopReceiverOrder(String receiverOrderType) {
        if (mView != null) {
            mView.loading(true, "");
            // receiverOrderType is passed through unchanged; the fragment's handler sends "0".
            WorksModule.getInstance().stopReceiverOrder(receiverOrderType,
                new BaseHttpObserver<BaseResBean<String>>() {
                    @Override
                    public void onSuccess(BaseResBean<String> data) {
                        mView.loading(false, "");
                        mView.stopReceiverOrderSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mView.loading(false, "");
                        mView.stopReceiverOrderFailure(msg);
                    }
                });
        }
    }

    @Override
    public void getDriverOrder(final boolean isClick) {
        if (mView != null) {
            OrderModule.getInstance().getDriverOrder(
                new BaseHttpObserver<BaseResBean<OrderListModel>>() {
                    @Override
                    public void onSuccess(BaseResBean<OrderListModel> data) {
                        // The payload of data.getData() is forwarded directly, and
                        // getDriverOrderSuccess treats a null order as no active order.
                        mView.getDriverOrderSuccess(data.getData(), isClick);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mView.getDriverOrderFailure(msg);
                    }
                });
        }
    }

}
