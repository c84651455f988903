/*
 * Sends the shared mobile-number checks and SMS-code requests through the UserModule singleton and
 * passes each result to the view given to the constructor. The plain and encrypted variants work
 * the same way and differ only in which UserModule method they call. The number checks wrap the
 * request in a loading indicator, but SMS requests report their results without one.
 */
package com.lorrevex.drivers.ui.user;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;

/**
 * 用户公共的部分
 */

public class UserCommonPresenter implements UserCommonContract.Presenter {

    private UserCommonContract.View view;

    public UserCommonPresenter(UserCommonContract.View view) {
        this.view = view;
    }

    @Override
    public void checkMobileNum(String phone) {
        // With a null view the call does nothing, so no request is sent and no callback can reach
        // a missing view.
        if (view != null) {
            view.loading(true, "正在验证手机号");
            UserModule.getInstance().checkMobileNum(phone, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    // The indicator is turned off before the result is passed on, on both the
                    // success and failure paths, so it is cleared however the request ends.
                    view.loading(false, "");
                    // Only the response code is passed on, and the response data is dropped.
                    view.checkMobileNumSuccess(bean.getCode());
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.loading(false, "");
                    view.checkMobileNumFailure(code, msg);
                }
            });
        }
    }

    @Override
    public void checkMobileNumEnc(String phone) {
        if (view != null) {
            view.loading(true, "正在验证手机号");
            UserModule.getInstance().checkMobileNumEnc(phone, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    view.loading(false, "");
                    view.checkMobileNumSuccess(bean.getCode());
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.loading(false, "");
                    view.checkMobileNumFailure(code, msg);
                }
            });
        }
    }

    @Override
    public void getSendSmsCode(String mobile, String type) {
        if (view != null) {
            UserModule.getInstance().sendSmsCode(mobile,type, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    // A success whose data is null is ignored, so the view gets neither callback
                    // and must not wait for one.
                    if (bean.getData() != null) {
                        view.getSendSmsCodeSuccess(bean.getData());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.getSendSmsCodeFailure(code, msg);
                }
            });
        }
    }

    @Override
    public void getSendSmsCodeEnc(String mobile, String type) {
        if (view != null) {
            // Works like getSendSmsCode but calls the encrypted UserModule method, and a null data
            // field is dropped in the same way.
            UserModule.getInstance().sendSmsCodeEnc(mobile,type, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    if (bean.getData() != null) {
                        view.getSendSmsCodeSuccess(bean.getData());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.getSendSmsCodeFailure(code, msg);
                }
            });
        }
    }
}
