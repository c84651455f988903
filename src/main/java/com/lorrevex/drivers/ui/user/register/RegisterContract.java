/*
 * Pairs the registration screen with its presenter: the view reports results and loader state, and
 * the presenter starts registration from a user name, password and code.
 */
package com.lorrevex.drivers.ui.user.register;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.UserModel;

public interface RegisterContract {

    interface View extends BaseView {

        void registerSuccess(UserModel userModel);

        void registerFailure(String msg);

        void loading(boolean isShow, String msg);

    }

    interface Presenter extends BasePresenter {

        void register(String userName, String pass, String code);

    }

}
