/*
 * Submits a password reset. It shows a loading popup with a message, then calls UserModule with
 * phone, code and password in that order. On either outcome it hides the popup before reporting
 * success or the failure message to the view.
 */
package com.lorrevex.drivers.ui.user.forget;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

/**
 * Presenter
 */
public class ForgetPresenter implements ForgetContract.Presenter {

  private ForgetContract.View view;

  ForgetPresenter(ForgetContract.View view) {
    this.view = view;
  }

  @Override
  public void forgetPassword(String mobileNumber, String password, String verificationCode) {
    // Without a view, nothing is sent.
    if (view == null) {
      return;
    }
    view.loading(true, "正在提交");
    UserModule.getInstance().forgetPassword(mobileNumber, verificationCode, password,
        new BaseHttpObserver<BaseResBean<String>>() {
          @Override
          public void onSuccess(BaseResBean<String> resBean) {
            view.loading(false, "");
            view.forgetPasswordSuccess();
          }

          @Override
          public void onFailure(int errCode, String message) {
            view.loading(false, "");
            view.forgetPasswordFailure(message);
          }
        });
  }
}
