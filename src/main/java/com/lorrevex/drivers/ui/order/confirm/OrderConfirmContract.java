/*
 * Pairs the order-confirmation view with its presenter. The presenter either submits the finished
 * order or fetches the out-car time list. For each request, the view receives loading toggles and
 * then a success or failure callback.
 */
package com.lorrevex.drivers.ui.order.confirm;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.OutCarModel;

import java.util.List;

public interface OrderConfirmContract {
    interface View extends BaseView {
        /**
         * isShow turns the indicator on or off, and msg is the text shown while it is on.
         */
        void loading(boolean isShow, String msg);

        void getOutCarTimeListSuccess(List<OutCarModel> data);

        void getOutCarTimeListFailure(String message);

        void confirmFinishOrderSuccess();

        void confirmFinishOrderFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void confirmFinishOrder(String type, String  startTime,  String  endTime, double startKilometer, double  endKilometer, List<CostModel> costJson, String  remark, String  startImage, String endImage);

        void getOutCarTimeList();
    }
}
