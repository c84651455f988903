/*
 * Passes requests from the order-confirmation view to the OrderModule and WorksModule singletons
 * and reports each result through the matching view callback. Every request turns loading on first
 * and turns it off in both the success and the failure path, before the result callback runs.
 */
package com.lorrevex.drivers.ui.order.confirm;

import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.OutCarModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.lorrevex.drivers.ui.works.WorksModule;

import java.util.List;
import java.util.Objects;

class OrderConfirmPresenter implements OrderConfirmContract.Presenter {
    /**
     * Set once in the constructor; when it is null, each request method returns without doing
     * anything.
     */
    private final OrderConfirmContract.View mView;

    OrderConfirmPresenter(OrderConfirmContract.View view){
        this.mView = view;
    }


    @Override
    public void confirmFinishOrder(String type, String  startTime,  String  endTime, double startKilometer, double  endKilometer, List<CostModel> costJson, String  remark, String  startImage, String endImage) {
        if (mView != null) {
            mView.loading(true,"正在提交数据");
            // Inserts the fixed string "end" between endTime and startKilometer, so callers of
            // this method cannot choose that argument.
            OrderModule.getInstance().confirmFinishOrder(type, startTime, endTime, "end",startKilometer, endKilometer, costJson, remark, startImage, endImage, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    // Loading is turned off before the success callback, so the view can move on
                    // or show its own dialog without the indicator still showing.
                    mView.loading(false,"");
                    mView.confirmFinishOrderSuccess();
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false,"");
                    mView.confirmFinishOrderFailure(message);
                }
            });
        }
    }

    @Override
    public void getOutCarTimeList() {
        if (mView != null) {
            mView.loading(true,"");
            WorksModule.getInstance().getOutCarTimeList(new BaseHttpObserver<BaseResBean<List<OutCarModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<OutCarModel>> bean) {
                    mView.loading(false,"");
                    mView.getOutCarTimeListSuccess(bean.getData());
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false,"");
                    // Objects.requireNonNull throws NullPointerException if the failure message is
                    // null, instead of passing null on to the view.
                    mView.getOutCarTimeListFailure(Objects.requireNonNull(message));
                }
            });
        }
    }
}
