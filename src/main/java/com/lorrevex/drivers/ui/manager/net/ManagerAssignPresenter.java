/*
 * Fetches the city list through the ManagerModule singleton and reports it to the view.
 * loading(true) is sent first, and loading(false) is sent ahead of whichever result callback
 * follows. Failures pass only the message on, and the status code is dropped.
 */
package com.lorrevex.drivers.ui.manager.net;

import com.lorrevex.drivers.model.DriverCityModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.manager.ManagerModule;

import java.util.List;

public class ManagerAssignPresenter implements ManagerAssignContract.Presenter {
    private final ManagerAssignContract.View loginView;

    public ManagerAssignPresenter(ManagerAssignContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void captainCityList() {
        // A null view, fixed at construction, makes the request a silent no-op.
        if (loginView != null) {
            loginView.loading(true);
            ManagerModule.getInstance().captainCityList(new BaseHttpObserver<BaseResBean<List<DriverCityModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<DriverCityModel>> response) {
                    // Loading is switched off before the result is delivered, on both the success
                    // and the failure path.
                    loginView.loading(false);
                    loginView.captainCityListSuccess(response.getData());
                }

                @Override
                public void onFailure(int status, String e) {
                    loginView.loading(false);
                    loginView.captainCityListFailure(e);
                }
            });
        }
    }
}
