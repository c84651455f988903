/*
 * Defines the two sides of the cost edit screen, with the view reporting loading and results and
 * the presenter deleting or updating a cost record.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.CostModel;

public interface CostEditContract {
    interface View extends BaseView {
        void loading(boolean show, String msg);

        void delHighStoppingCostSuccess();

        void delHighStoppingCostFailure(String msg);

        void updateHighStoppingCostSuccess();

        void updateHighStoppingCostFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void delHighStoppingCost(String costId, String orderSn);

        /**
         * costDesc receives the cost type value, and image is the comma-joined list of image
         * addresses.
         */
        void updateHighStoppingCost(CostModel costModel,String costMoney,String costDesc,String image);
    }

}
