/*
 * Turns the view's insurance requests into UserModule calls and passes each result back to the
 * view. Only getCarInsurance wraps its call in loading(true) and loading(false). The add requests
 * report only success or failure. The view is set once in the constructor, and a null view turns
 * every request into a no-op.
 */
package com.lorrevex.drivers.ui.user.insurance.net;

import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

import java.util.List;

public class InsurancePresenter implements InsuranceContract.Presenter {
    /**
     * Every callback goes to this view, and a request makes no network call when it is null.
     */
    private final InsuranceContract.View loginView;

    public InsurancePresenter(InsuranceContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void getCarInsurance(String carId) {
        if (loginView != null) {
            loginView.loading(true);
            UserModule.getInstance().getCarInsurance(carId, new BaseHttpObserver<BaseResBean<List<InsuranceListModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<InsuranceListModel>> response) {
                    // Loading is turned off before the result is delivered, so the view handles
                    // the result after its popup has been hidden.
                    loginView.loading(false);
                    // The response data is passed on as it is, and nothing here checks it for
                    // null.
                    loginView.getCarInsuranceSuccess(response.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.loading(false);
                    // The failure code is dropped, and only the message reaches the view.
                    loginView.getCarInsuranceFailure(msg);
                }
            });
        }
    }

    @Override
    public void addCarInsurance(InsuranceListModel insuranceListModel) {
        if (loginView != null) {
            UserModule.getInstance().addCarInsurance(insuranceListModel, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> response) {
                    // The response body is not read, and success alone is reported.
                    loginView.addCarInsuranceSuccess();
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.addCarInsuranceFailure(msg);
                }
            });
        }
    }

    @Override
    public void addCarInsuranceBatch(List<InsuranceListModel> insuranceListModel) {
        if (loginView != null) {
            UserModule.getInstance().addCarInsuranceBatch(insuranceListModel, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> response) {
                    // The batch callbacks are separate from the single-add ones, so a view can
                    // tell which kind of request finished.
                    loginView.addCarInsuranceSuccessBatch();
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.addCarInsuranceFailureBatch(msg);
                }
            });
        }
    }

}
