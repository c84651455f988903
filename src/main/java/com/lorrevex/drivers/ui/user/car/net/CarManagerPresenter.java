/*
 * Forwards car list and delete requests to the UserModule singleton. Both follow the same order:
 * return early if there is no view, show loading, then hide loading in whichever callback arrives
 * before passing on the data or the error message.
 */
package com.lorrevex.drivers.ui.user.car.net;

import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

import java.util.List;

public class CarManagerPresenter implements CarManagerContract.Presenter {

    private final CarManagerContract.View loginView;

    public CarManagerPresenter(CarManagerContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void getDriverCarList() {
        if (loginView == null) return;
        loginView.loading(true);
        UserModule.getInstance().getDriverCarList(new BaseHttpObserver<BaseResBean<List<DriverCarModel>>>() {
            @Override
            public void onSuccess(BaseResBean<List<DriverCarModel>> result) {
                loginView.loading(false);
                // Whatever getData returns, including an empty list, is handed to the view
                // unchanged.
                loginView.getDriverCarListSuccess(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                loginView.loading(false);
                loginView.getDriverCarListFailure(msg);
            }
        });
    }

    @Override
    public void delDriverCarStore(String id) {
        if (loginView == null) return;
        loginView.loading(true);

        UserModule.getInstance().delDriverCarStore(id, new BaseHttpObserver<BaseResBean<String>>() {

            @Override
            public void onSuccess(BaseResBean<String> result) {
                loginView.loading(false);
                // The delete response body is ignored and only success is reported, so any refresh
                // of the list is left to the view.
                loginView.delDriverCarStoreSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                loginView.loading(false);
                loginView.delDriverCarStoreFailure(msg);
            }
        });
    }
}
