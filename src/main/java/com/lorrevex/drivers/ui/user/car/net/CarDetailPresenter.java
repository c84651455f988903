/*
 * Sends a default-car change through the UserModule singleton and maps the outcome onto the view.
 * Loading is shown before the request and hidden in both the success and the failure callback,
 * before the result is reported.
 */
package com.lorrevex.drivers.ui.user.car.net;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

public class CarDetailPresenter implements CarDetailContract.Presenter {

    private final CarDetailContract.View loginView;

    public CarDetailPresenter(CarDetailContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void modifyDefaultCarStore(String id) {
        // With no view there is nobody to report to, so the request is never sent.
        if (loginView == null) return;
        loginView.loading(true);
        UserModule.getInstance().modifyDefaultCarStore(id, new BaseHttpObserver<BaseResBean<String>>() {

            @Override
            public void onSuccess(BaseResBean<String> result) {
                loginView.loading(false);
                loginView.modifyDefaultCarStoreSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                loginView.loading(false);
                loginView.modifyDefaultCarStoreFailure(msg);
            }
        });
    }
}
