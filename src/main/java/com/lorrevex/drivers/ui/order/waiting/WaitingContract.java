/*
 * Declares the waiting-order screen's contract. The presenter runs the position check, the
 * boarding-station arrival call and the start or end call, and the view gets a success or failure
 * callback for each, plus a loading toggle.
 */
package com.lorrevex.drivers.ui.order.waiting;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;

public interface WaitingContract {


  interface View extends BaseView {
    void startOrEndOrderSuccess(ResponseStartOrEnd response);
    void startOrEndOrderFailure(int errorResId, String errorMsg);

    /**
     * WaitingPresenter sets errorCode to 200, 300 or 400 from the range check and passes isSign
     * back unchanged.
     */
    void checkDriverPositionSuccess(int errorCode, boolean isSign, InModel inModel);
    void checkDriverPositionFailure(int errorResId, String errorMsg, boolean isSign);

    void arrivingUpCarStationSuccess(String msg);
    void arrivingUpCarStationFailure(int errorResId, String errorMsg, int confirmNum);

    void loading(boolean isLoading, String msg);
  }

  interface Presenter extends BasePresenter {
    void checkDriverPosition(String orderId, String longitude, String latitude,boolean isSign);
    void arrivingUpCarStation(String orderId, String driverLongitude, String driverLatitude, String startAddress, String endAddress, int confirmNum);
    void startOrEndOrder(String orderId, String type, String imgUrl, String longitude, String latitude, String endMiles, InModel inModel);
  }
}
