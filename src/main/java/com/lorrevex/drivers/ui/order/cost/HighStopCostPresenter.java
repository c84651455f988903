/*
 * Runs the cost screen's three network requests through the OrderModule singleton and forwards
 * each outcome to the view given at construction. Every request is skipped entirely when that view
 * is null. Only the record-list fetch shows a loading indicator, and it hides it on both success
 * and failure before handing over the data or message. Results are passed on unchanged, so
 * bean.getData() may reach the view as null or empty and the view decides how to treat that. The
 * numeric failure code is dropped and only the message is forwarded.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

import java.util.List;

class HighStopCostPresenter implements HighStopCostContract.Presenter {
    private final HighStopCostContract.View mView;

    HighStopCostPresenter(HighStopCostContract.View view) {
        this.mView = view;
    }

    @Override
    public void getHighStoppingCostList(String sn) {
        if (mView != null) {
            mView.loading(true, "");
            OrderModule.getInstance().getHighStoppingCostList(sn, new BaseHttpObserver<BaseResBean<List<CostModel>>>(){
                @Override
                public void onSuccess(BaseResBean<List<CostModel>> bean) {
                    mView.loading(false, "");
                    mView.getHighStoppingCostListSuccess(bean.getData());

                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.loading(false, "");
                    mView.getHighStoppingCostListFailure(msg);
                }

            });
        }
    }

    @Override
    public void delHighStoppingCost(String sn,String id) {
        if (mView != null) {
            // No loading indicator surrounds a deletion, and the response string is never read;
            // success only signals the view.
            OrderModule.getInstance().delHighStoppingCost(sn,id, new BaseHttpObserver<BaseResBean<String>>(){
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    mView.delHighStoppingCostSuccess();

                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.delHighStoppingCostFailure(msg);
                }

            });
        }
    }

    @Override
    public void getOrderCostTypeList() {
        if (mView != null) {
            // Takes no order key; the view trims and stores the returned types itself.
            OrderModule.getInstance().getOrderCostTypeList(new BaseHttpObserver<BaseResBean<List<CostTypeModel>>>(){
                @Override
                public void onSuccess(BaseResBean<List<CostTypeModel>> bean) {
                    mView.getOrderCostTypeListSuccess(bean.getData());

                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.getOrderCostTypeListFailure(msg);
                }

            });
        }
    }
}
