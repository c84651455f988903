/*
 * Submits a registration through UserModule and routes the reply to the view. The loader is shown
 * before the call and hidden on both outcomes. A reply with data becomes a saved UserModel
 * carrying the access token, and a failure passes its message on.
 */
package com.lorrevex.drivers.ui.user.register;

import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.RegisterModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

public class RegisterPresenter implements RegisterContract.Presenter{

    private RegisterContract.View view;

    RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void register(String userName, String pass, String code) {
        // With no view the call does nothing, not even the network request.
        if( view != null ){
            view.loading(true,"正在提交");
            // Arguments go to UserModule in the order name, code, pass, not this method's own
            // name, pass, code order.
            UserModule.getInstance().register(userName, code, pass, new BaseHttpObserver<BaseResBean<RegisterModel>>() {
                @Override
                public void onSuccess(BaseResBean<RegisterModel> baseResBean) {
                    view.loading(false,"");
                    // A reply without data only hides the loader, and registerSuccess is not
                    // called. The token is copied onto the account before saving, so the stored
                    // user carries it.
                    if (baseResBean.getData() != null) {
                        UserModel userModel = baseResBean.getData().getAccount();
                        userModel.setToken(baseResBean.getData().getAccess_token());
                        UserManager.getInstance().save(userModel);
                        view.registerSuccess(userModel);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.loading(false,"");
                    view.registerFailure(msg);
                }
            });
        }
    }
}
