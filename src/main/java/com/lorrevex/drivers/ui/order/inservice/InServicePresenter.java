/*
 * Runs the in-service screen's two network actions through OrderModule and turns each server reply
 * into a numeric code for the view. Each call first shows loading, and both the success and
 * failure paths hide it before reporting. The view is fixed at construction; if it is null,
 * neither method shows loading or sends a request.
 */
package com.lorrevex.drivers.ui.order.inservice;

import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.blankj.utilcode.util.StringUtils;

class InServicePresenter implements InServiceContract.Presenter {
    private final InServiceContract.View mView;

    InServicePresenter(InServiceContract.View view) {
        mView = view;
    }

    @Override
    public void checkDriverPosition(String orderId, String lon, String lat, boolean isSign) {
        if (mView != null) {
            mView.loading(true, "");
            // The fourth argument is always "end"; isSign is not sent, only echoed back to the
            // view.
            OrderModule.getInstance().checkDriverPosition(orderId, lon, lat, "end", new BaseHttpObserver<BaseResBean<InModel>>() {
                @Override
                public void onSuccess(BaseResBean<InModel> baseResBean) {
                    mView.loading(false, "");
                    // With no data in the reply, loading is hidden but no result callback fires.
                    if (baseResBean.getData() != null) {
                        // inRange "in" gives 200; otherwise canStartOrEnd "1" gives 300 and any
                        // other value gives 400. For example, inRange "out" with canStartOrEnd "0"
                        // reaches the view as 400.
                        if (baseResBean.getData().getInRange().equals("in")) {
                            mView.checkDriverPositionSuccess(200, isSign, baseResBean.getData());
                        } else {
                            if (baseResBean.getData().getCanStartOrEnd().equals("1")) {
                                mView.checkDriverPositionSuccess(300, isSign, baseResBean.getData());
                            }else{
                                mView.checkDriverPositionSuccess(400, isSign, baseResBean.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    mView.loading(false, "");
                    mView.checkDriverPositionFailure(errCode, msg,isSign);
                }
            });
        }
    }

    @Override
    public void arrivingAndToNextPosition(String orderId, String orderNo, String type, String nextType, String orderWayPointStatusType, int statusNum) {
        if (mView != null) {
            mView.loading(true, "");
            // statusNum is not sent to the server; it is kept only to hand back on failure.
            OrderModule.getInstance().arrivingAndToNextPosition(orderId, orderNo, type, nextType,
                    orderWayPointStatusType, new BaseHttpObserver<BaseResBean<OrderWayPointsModel>>() {
                        @Override
                        public void onSuccess(BaseResBean<OrderWayPointsModel> baseResBean) {
                            mView.loading(false, "");
                            // An empty waypoint id, or no data at all, is reported as 200 (the
                            // latter with a null model); a non-empty id is reported as 400.
                            if (baseResBean.getData() != null) {
                                if (StringUtils.isEmpty(baseResBean.getData().getId())) {
                                    mView.arrivingAndToNextPositionSuccess(200, baseResBean.getData());
                                } else {
                                    mView.arrivingAndToNextPositionSuccess(400, baseResBean.getData());
                                }
                            } else {
                                mView.arrivingAndToNextPositionSuccess(200, null);
                            }

                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            mView.loading(false, "");
                            // 1001-1004 are passed through, any other failure is reported as 200
                            if (errCode == 1001 || errCode == 1002 || errCode == 1003 || errCode == 1004) {
                                mView.arrivingAndToNextPositionFailure(errCode, msg, statusNum);
                            } else {
                                mView.arrivingAndToNextPositionFailure(200, msg, statusNum);
                            }

                        }
                    });
        }
    }
}
