/*
 * Declares the contract between the way-point screen and its presenter. The presenter takes list,
 * add and delete requests for an order, and the view gets one success or failure callback for each
 * request, plus a loading toggle around every call.
 */
package com.lorrevex.drivers.ui.order.points;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.AddressPointModel;

import java.util.List;

/**
 * 添加沿途点界面
 */
public interface AddPointContract {
  interface View extends BaseView {
    
    void getWayPointsListSuccess(List<AddressPointModel> data);
    void getWayPointsListFailure(String msg);


    void addWayPointsSuccess();
    void addWayPointsFailure(String msg);


    void delWayPointsSuccess();
    void delWayPointsFailure(String msg);

    
    void loading(boolean isLoading, String msg);
  }

  interface Presenter extends BasePresenter {
    void getWayPointsList(String orderId);
    void addWayPoints(String orderId, String pointName, String pointAddress, String pointType);

    void delWayPoints(String orderId, String pointId);
  }
}
