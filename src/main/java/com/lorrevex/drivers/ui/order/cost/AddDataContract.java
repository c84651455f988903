/*
 * Contract for adding a cost entry to an order. The presenter sends the order number, cost type,
 * amount and remark as strings, and the view receives either a success callback or a failure with
 * a message.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;

public interface AddDataContract {
    interface View extends BaseView {
        void loading(boolean isShow, String msg);

        void addHighStoppingCostSuccess();

        void addHighStoppingCostFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void addHighStoppingCost(String orderNo, String costType, String money, String remark);
    }
}
