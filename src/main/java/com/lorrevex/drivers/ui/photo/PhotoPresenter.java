/*
 * Forwards the photo screen's two requests to the shared OrderModule singleton and turns each
 * response into a call on the view. When no view was supplied, neither request is sent. Otherwise,
 * success passes the response's message for the upload or its data for start or end, and failure
 * passes the code and message through unchanged.
 */
package com.lorrevex.drivers.ui.photo;

import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

/**
 * 控制中心
 */

class PhotoPresenter implements PhotoContract.Presenter {

    /**
     * 视图接口
     */
    private final PhotoContract.View mView;

    /**
     * The view is stored in a final field and never cleared, so callbacks reach it for as long as
     * the presenter lives.
     */
    PhotoPresenter(PhotoContract.View view) {
        mView = view;
    }

    /**
     * 上传订单开始或者结束图片信息
     */
    @Override
    public void uploadStartAndEndOrderImage(String mileage, String imgUrl, int imgType, String lat, String lon, String orderSn) {
        // With a null view nothing is sent and no callback fires.
        if (mView != null) {
            OrderModule.getInstance().uploadStartAndEndOrderImage(mileage, imgUrl, imgType, lat, lon, orderSn, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> response) {
                    // Only the server message reaches the view; the response body is not used.
                    mView.uploadStartAndEndOrderImageSuccess(response.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.uploadStartAndEndOrderImageFailure(code, msg);
                }
            });
        }
    }

    /**
     * 开始或者完成订单
     */
    @Override
    public void startOrEndOrder(String lat, String lon, String sn, String type, String taskLocationMileage, String appNowLocationMileage, InModel inModel) {
        if (mView != null) {
            // OrderModule takes one more argument than the contract exposes, and null is always
            // passed in that position.
            OrderModule.getInstance().startOrEndOrder(lat, lon, sn, type, taskLocationMileage, appNowLocationMileage,null, inModel, new BaseHttpObserver<BaseResBean<ResponseStartOrEnd>>() {
                @Override
                public void onSuccess(BaseResBean<ResponseStartOrEnd> response) {
                    // The view receives only the response's data object, not its message.
                    mView.startOrEndOrderSuccess(response.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.startOrEndOrderFailure(code, msg);
                }
            });
        }
    }
}
