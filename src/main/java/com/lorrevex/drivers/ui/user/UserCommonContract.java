/*
 * Pairs a presenter with a view for the mobile-number check and SMS-code request that user screens
 * share. The presenter starts each request, and the view gets a loading toggle plus a success or
 * failure callback.
 */
package com.lorrevex.drivers.ui.user;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;

/**
 * 用户模块的公共接口
 */

public interface UserCommonContract {

    interface Presenter extends BasePresenter {

        //验证手机号是否可用
        void checkMobileNum(String phone);

        //验证手机号是否可用(加密接口)
        void checkMobileNumEnc(String phone);

        //获取短信验证码
        void getSendSmsCode(String mobile, String type);

        //获取短信验证码(加密接口)
        void getSendSmsCodeEnc(String mobile, String type);

    }

    interface View extends BaseView {

        //显示和隐藏进度条
        void loading(boolean flag, String msg);

        //验证手机号是否可用
        void checkMobileNumSuccess(int code);
        /**
         * Gets the error code and message of a failed check so the screen can show why.
         */
        void checkMobileNumFailure(int code, String msg);

        //获取短信验证码
        void getSendSmsCodeSuccess(String data);
        void getSendSmsCodeFailure(int code, String msg);
    }
}
