/*
 * Defines the phone verification screen's view and presenter. The presenter requests an SMS code
 * for a mobile number and registers, while the view receives code and register results and a
 * loading state with a message.
 */
package com.lorrevex.drivers.ui.user.code;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.UserModel;

public interface CodeContract {
    interface View extends BaseView {

        void getMobileCodeSuccess(String msg);

        void getMobileCodeFailure(int status, String msg);

        void registerSuccess(UserModel data);

        void registerFailure(String msg);

        void loading(boolean show, String msg);
    }

    interface Presenter extends BasePresenter {

        void getMobileCode(String mobile);

        void register();
    }
}
