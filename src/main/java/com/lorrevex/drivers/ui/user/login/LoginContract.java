/*
 * Defines the two-way calls between the login screen and its presenter. The presenter validates
 * and submits credentials, then reports errors, loading state and the result through the view
 * methods.
 */
package com.lorrevex.drivers.ui.user.login;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.LoginModel;

public interface LoginContract {

    interface View extends BaseView
    {
        void onUserError(@NonNull String msg);

        void onPasswordError(@NonNull String msg);

        void onIsCb(String msg);

        void loading(boolean pullToRefresh);

        void onLoginSuccess(LoginModel model, String phone);

        void onLoginFailure(@NonNull String msg);
    }

    interface Presenter extends BasePresenter
    {
        /**
         * cb is the agreement flag; both methods reject the call when it is false.
         */
        void login(String phone, String password, boolean cb);

        void loginEnc(String phone, String password, boolean cb);
    }
}
