/*
 * Pairs a password-reset view, which is told of loading, success or failure, with a presenter that
 * submits the phone number, new password and verification code.
 */
package com.lorrevex.drivers.ui.user.forget;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;

public interface ForgetContract {

  interface View extends BaseView {

    void loading(boolean show, String msg);

    //找回密码成功
    void forgetPasswordSuccess();

    //找回密码失败 返回提示
    void forgetPasswordFailure(String msg);
  }

  interface Presenter extends BasePresenter {

    //忘记密码
    void forgetPassword(String mobileNumber, String password, String verificationCode);
  }

}
