/*
 * Checks login input and submits it through UserModule, passing each outcome to the
 * LoginContract.View given at construction. Both methods run the same checks in the same order and
 * show loading only once the checks pass. login encodes the trimmed credentials with Encode before
 * sending, while loginEnc sends them unchanged. The network callbacks dismiss loading on failure
 * and hand successful data to the view.
 */
package com.lorrevex.drivers.ui.user.login;

import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.utils.Encode;

import java.util.Objects;

class LoginPresenter implements LoginContract.Presenter
{

    private final LoginContract.View loginView;

    LoginPresenter(LoginContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void login(String userName, String password, boolean cb) {
        // Does nothing when the presenter was built with a null view.
        if (null != loginView) {

            // The checks stop at the first failure: empty username, then empty password, then an
            // unset agreement flag. Each is reported through its own callback, without showing
            // loading.
            if (userName == null || userName.length() == 0) {
                loginView.onUserError("请输入用户名");
                return;
            }

            if (password == null || password.length() == 0) {
                loginView.onPasswordError("请输入密码");
                return;
            }

            if (!cb) {
                loginView.onIsCb("请阅读并同意隐私协议");
                return;
            }

            loginView.loading(true);

            // Trims again before encoding, so a caller that skips the activity's trim still sends
            // trimmed values.
            String accName = Encode.encode(userName.trim());
            String pwd = Encode.encode(password.trim());

            UserModule.getInstance().loginEnc(accName, pwd, new BaseHttpObserver<BaseResBean<LoginModel>>() {
                @Override
                public void onSuccess(BaseResBean<LoginModel> data) {
                    // A response without data counts as a failure: loading is dismissed and a
                    // generic failure message is shown. On success the loading popup stays open
                    // for onLoginSuccess to dismiss.
                    if (data.getData() != null) {
                        loginView.onLoginSuccess(data.getData(), userName);
                    } else {
                        loginView.loading(false);
                        loginView.onLoginFailure("登录失败");
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    loginView.loading(false);
                    // requireNonNull throws a NullPointerException if the failure message is null.
                    loginView.onLoginFailure(Objects.requireNonNull(message));
                }
            });
        }
    }

    @Override
    public void loginEnc(String userName, String password, boolean cb)
    {
        if (null != loginView) {

            if (userName == null || userName.length() == 0) {
                loginView.onUserError("请输入用户名");
                return;
            }

            if (password == null || password.length() == 0) {
                loginView.onPasswordError("请输入密码");
                return;
            }

            if (!cb) {
                loginView.onIsCb("请阅读并同意隐私协议");
                return;
            }
            loginView.loading(true);

            // Sends the credentials as given, without trimming or encoding.
            UserModule.getInstance().loginEnc(userName, password, new BaseHttpObserver<BaseResBean<LoginModel>>() {
                @Override
                public void onSuccess(BaseResBean<LoginModel> data) {
                    if (data.getData() != null) {
                        loginView.onLoginSuccess(data.getData(), userName);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    loginView.loading(false);
                    loginView.onLoginFailure(Objects.requireNonNull(message));
                }
            });
        }
    }
}
