/*
 * Pairs the cost screen's view callbacks with the presenter requests behind them: the presenter
 * answers each request for the record list, a deletion or the cost types with the matching Success
 * or Failure method, and failures carry only a message. The loading method lets the presenter
 * toggle a busy indicator around a request.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;

import java.util.List;

public interface HighStopCostContract {

    interface View extends BaseView {

        void loading(boolean isShow, String msg);

        void getHighStoppingCostListSuccess(List<CostModel> costModelList);

        void getHighStoppingCostListFailure(String msg);

        void delHighStoppingCostSuccess();

        void delHighStoppingCostFailure(String msg);

        void getOrderCostTypeListSuccess(List<CostTypeModel> costTypeModelList);

        void getOrderCostTypeListFailure(String msg);

    }

    interface Presenter extends BasePresenter {
        void getHighStoppingCostList(String sn);

        void delHighStoppingCost(String sn,String id);

        void getOrderCostTypeList();
    }

}
