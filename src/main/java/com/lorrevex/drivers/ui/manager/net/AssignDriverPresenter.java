/*
 * Forwards driver-list requests to the ManagerModule singleton and routes each HTTP result back to
 * the view. The response data goes to the matching success method, and the failure message goes to
 * the failure method; the status code is dropped. Neither request calls loading, so the view gets
 * no progress signal from this presenter.
 */
package com.lorrevex.drivers.ui.manager.net;

import com.lorrevex.drivers.model.DriverListModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.manager.ManagerModule;

import java.util.List;

public class AssignDriverPresenter implements AssignDriverContract.Presenter {

    /**
     * Fixed at construction; a null view turns every request into a silent no-op.
     */
    private final AssignDriverContract.View loginView;

    public AssignDriverPresenter(AssignDriverContract.View loginView) {
        this.loginView = loginView;
    }


    @Override
    public void captainDriverList(String page, String pageSize) {
        // The null check runs once when the request starts; the callbacks later reuse the same
        // final reference.
        if (loginView != null) {
            ManagerModule.getInstance().captainDriverList(page, pageSize, new BaseHttpObserver<BaseResBean<List<DriverListModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<DriverListModel>> response) {
                    loginView.captainDriverListSuccess(response.getData());
                }

                @Override
                public void onFailure(int status, String e) {
                    // Only the message string reaches the view; the numeric status is discarded.
                    loginView.captainDriverListFailure(e);
                }
            });
        }
    }

    @Override
    public void getCaptainManagerDriverList() {
        if (loginView != null) {
            // Takes no paging arguments, so callers cannot choose a page through this path.
            ManagerModule.getInstance().getCaptainManagerDriverList(new BaseHttpObserver<BaseResBean<List<DriverListModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<DriverListModel>> response) {
                    loginView.getCaptainManagerDriverListSuccess(response.getData());
                }

                @Override
                public void onFailure(int status, String e) {
                    loginView.getCaptainManagerDriverListFailure(e);
                }
            });
        }
    }
}
