/*
 * Carries out the waiting-order requests of WaitingContract through the shared OrderModule and
 * turns each reply into a view callback. The position check and the station arrival show the
 * loading indicator and hide it around each reply. The position check maps a successful reply to a
 * code of 200, 300 or 400, and the station arrival maps a failure message the same way. The
 * start-or-end call shows no indicator and passes codes straight through. A null view makes every
 * request a no-op.
 */
package com.lorrevex.drivers.ui.order.waiting;

import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.blankj.utilcode.util.StringUtils;

class WaitingPresenter implements WaitingContract.Presenter {

  private final WaitingContract.View mView;

  WaitingPresenter(final WaitingContract.View mView) {
    this.mView = mView;
  }

  @Override
  public void checkDriverPosition(String orderId, String driverLongitude, String driverLatitude, boolean isSign) {
    if (mView !=null) {
      mView.loading(true, "");
      // The fourth argument is always the fixed text start, whatever isSign is.
      OrderModule.getInstance().checkDriverPosition(orderId,
          driverLongitude, driverLatitude,
          "start", new BaseHttpObserver<BaseResBean<InModel>>() {

            @Override
            public void onSuccess(BaseResBean<InModel> bean) {
              mView.loading(false, "");
              InModel inModel = bean.getData();
              // With no data in the reply the indicator is hidden but the view gets no callback at
              // all.
              if (inModel != null) {
                // In range gives 200; otherwise canStartOrEnd decides. For example, a reply
                // outside the range with canStartOrEnd 1 gives 300, and with any other value 400.
                if (inModel.getInRange().equals("in")) {
                  mView.checkDriverPositionSuccess(200, isSign, inModel);
                } else {
                  if (inModel.getCanStartOrEnd().equals("1")) {//1为可以开始
                    mView.checkDriverPositionSuccess(300, isSign, inModel);
                  } else {//不能开始
                    mView.checkDriverPositionSuccess(400, isSign, inModel);
                  }
                }
              }
            }

            @Override
            public void onFailure(int code, String msg) {
              mView.loading(false, "");
              // The server's code goes to the view as is, unlike the fixed codes used on success.
              mView.checkDriverPositionFailure(code, msg, isSign);
            }
          });
    }

  }

  @Override
  public void arrivingUpCarStation(String orderId, String line, String site, String drivingLongitude, String drivingLatitude, final int confirmNum) {
    if (mView != null) {
      mView.loading(true, "");
      OrderModule.getInstance().arrivingUpCarStation(orderId, line, site, drivingLongitude, drivingLatitude, new BaseHttpObserver<BaseResBean<String>>() {
        @Override
        public void onSuccess(BaseResBean<String> bean) {
          mView.loading(false, "");
          // An empty server message is replaced by a fixed success text, so the view always gets
          // something to show.
          mView.arrivingUpCarStationSuccess(StringUtils.isEmpty(bean.getMessage()) ? "签到成功":bean.getMessage());
        }

        @Override
        public void onFailure(int code, String msg) {
          mView.loading(false, "");
          // An empty failure message is reported with code 200, and loading has already been
          // hidden.
          if (StringUtils.isEmpty(msg)) {
            mView.arrivingUpCarStationFailure(200, msg, confirmNum);
            return;
          }
          // The two markers are checked in this order, so a message holding both gives 400. A
          // message holding only the second marker gives 300, and any other message gives 200.
          if (msg.contains("订单已签到")) {
            mView.arrivingUpCarStationFailure(400, msg, confirmNum);
          } else if (msg.contains("未到达")) {
            mView.arrivingUpCarStationFailure(300, msg, confirmNum);
          } else {
            mView.arrivingUpCarStationFailure(200, msg, confirmNum);
          }
        }
      });
    }
  }


  @Override
  public void startOrEndOrder(final String orderId, String status, String carImg, String driverLongitude, String driverLatitude, String endMiles, InModel inModel) {
    if (mView != null) {
      // No loading indicator is shown for this call, and null is always passed in the slot between
      // endMiles and inModel.
      OrderModule.getInstance().startOrEndOrder(orderId,
          status, carImg, driverLongitude, driverLatitude, endMiles, null, inModel, new BaseHttpObserver<BaseResBean<ResponseStartOrEnd>>() {

            @Override
            public void onSuccess(BaseResBean<ResponseStartOrEnd> bean) {
              // The reply data is passed on unchecked.
              mView.startOrEndOrderSuccess(bean.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
              mView.startOrEndOrderFailure(code, msg);
            }
          });
    }
  }
}
