/*
 * Forwards an add-cost request to the OrderModule singleton and maps the server response onto the
 * view's success or failure callback. Unlike the confirm presenter, it never calls the view's
 * loading method.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

class AddDataPresenter implements AddDataContract.Presenter {
    /**
     * This field is public and not final, so it can be replaced after construction; it is checked
     * for null only when a request starts.
     */
    public AddDataContract.View mView;
    AddDataPresenter(AddDataContract.View view) {
        this.mView = view;
    }

    @Override
    public void addHighStoppingCost(String orderNo, String costType, String money, String remark) {
        if (mView != null) {
            // The money and cost type are passed on as the strings received, with no parsing or
            // validation here.
            OrderModule.getInstance().addHighStoppingCost(orderNo, costType, money, remark, new BaseHttpObserver<BaseResBean<String>>(){

                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    mView.addHighStoppingCostSuccess();
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.addHighStoppingCostFailure(message);
                }
            });
        }
    }
}
