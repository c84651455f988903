/*
 * Defines both sides of the insurance exchange: the presenter's requests, one fetch by car id plus
 * single and batch adds, and the view's callbacks, with one success and one failure callback for
 * each request.
 */
package com.lorrevex.drivers.ui.user.insurance.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.InsuranceListModel;

import java.util.List;

public interface InsuranceContract {

    interface Presenter extends BasePresenter {

        void getCarInsurance(String carId);

        void addCarInsurance(InsuranceListModel insuranceListModel);

        void addCarInsuranceBatch(List<InsuranceListModel> insuranceListModel);

    }

    interface View extends BaseView {
        /**
         * InsurancePresenter calls this with true before a fetch and with false once the fetch
         * ends, whatever the result.
         */
        void loading(boolean isLoading);

        void getCarInsuranceSuccess(List<InsuranceListModel> insuranceList);

        void getCarInsuranceFailure(@NonNull String failureMsg);

        void addCarInsuranceFailure(@NonNull String failureMsg);

        void addCarInsuranceFailureBatch(@NonNull String failureMsg);

        void addCarInsuranceSuccess();

        void addCarInsuranceSuccessBatch();

    }
}
