/*
 * Carries out the way-point requests of AddPointContract by calling the shared OrderModule and
 * reporting back to the view it was built with. Each request shows the loading indicator with a
 * short label. Both the success and the failure callback hide it before calling the matching view
 * method, so the indicator does not stay on after a reply. With a null view a request does
 * nothing, not even the network call.
 */
package com.lorrevex.drivers.ui.order.points;

import com.lorrevex.drivers.model.AddressPointModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

import java.util.List;

class AddPointPresenter implements AddPointContract.Presenter {

  /**
   * Fixed at construction; every callback below reaches the view through this field.
   */
  private final AddPointContract.View mView;

  AddPointPresenter(final AddPointContract.View mView) {
    this.mView = mView;
  }

  @Override
  public void addWayPoints(String orderId, String pointName, String pointAddress, String pointType) {
    if (mView != null) {
      mView.loading(true, "添加沿途点");
      OrderModule.getInstance().addWayPoints(orderId,pointName,pointAddress,pointType, new BaseHttpObserver<BaseResBean<String>>() {
        @Override
        public void onSuccess(BaseResBean<String> bean) {
          mView.loading(false, "");
          // The response body is not read; add and delete report only that they succeeded.
          mView.addWayPointsSuccess();
        }

        @Override
        public void onFailure(int code, String msg) {
          mView.loading(false, "");
          mView.addWayPointsFailure(msg);
        }
      });
    }
  }

  @Override
  public void getWayPointsList(String orderId) {
    if (mView != null) {
      mView.loading(true, "获取沿途点列表");
      OrderModule.getInstance().getWayPointsList(orderId, new BaseHttpObserver<BaseResBean<List<AddressPointModel>>>() {
        @Override
        public void onSuccess(BaseResBean<List<AddressPointModel>> bean) {
          mView.loading(false, "");
          // The list is passed on exactly as the response holds it, without any check.
          mView.getWayPointsListSuccess(bean.getData());
        }

        @Override
        public void onFailure(int code, String msg) {
          mView.loading(false, "");
          mView.getWayPointsListFailure(msg);
        }
      });
    }
  }

  @Override
  public void delWayPoints(String orderId, String pointId) {
    if (mView != null) {
      mView.loading(true, "删除沿途点");
      OrderModule.getInstance().delWayPoints(orderId,pointId, new BaseHttpObserver<BaseResBean<String>>() {
        @Override
        public void onSuccess(BaseResBean<String> bean) {
          mView.loading(false, "");
          mView.delWayPointsSuccess();
        }

        @Override
        public void onFailure(int code, String msg) {
          mView.loading(false, "");
          mView.delWayPointsFailure(msg);
        }
      });
    }
  }

}
