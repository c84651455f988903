/*
 * Declares both sides of the photo screen's request flow. The view side receives loading state
 * plus success and failure callbacks for the image upload and for starting or ending an order. The
 * presenter side exposes the two matching requests. PhotoPresenter implements the presenter side
 * and PhotoViewActivity implements the view side.
 */
package com.lorrevex.drivers.ui.photo;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;

public interface PhotoContract {
    interface View extends BaseView {

        /**
         * The activity shows a loading popup with msg when show is true and hides it otherwise.
         */
        void loading(boolean show, String msg);

        /**
         * 图片上传成功
         */
        void uploadStartAndEndOrderImageSuccess(String msg);

        /**
         * 图片上传失败
         */
        void uploadStartAndEndOrderImageFailure(int code, String msg);

        /**
         * 开始或者结束订单成功
         */
        void startOrEndOrderSuccess(ResponseStartOrEnd model);

        /**
         * 开始或者结束订单失败
         */
        void startOrEndOrderFailure(int code, String msg);

    }

    /**
     * Both requests are asynchronous; results come back only through the View callbacks, never as
     * return values.
     */
    interface Presenter extends BasePresenter {

        /**
         * 上传订单开始或者结束图片信息
         */
        void uploadStartAndEndOrderImage(String mileage, String imgUrl, int imgType, String lat, String lon, String orderSn);

        /**
         * 开始或者完成订单
         */
        void startOrEndOrder(String lat, String lon, String sn, String type, String taskLocationMileage,String appNowLocationMileage, InModel inModel);
    }
}
