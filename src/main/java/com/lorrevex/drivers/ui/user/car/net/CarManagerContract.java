/*
 * Defines the view and presenter pair for the driver's car list. The presenter fetches the list or
 * deletes a car by id, and each request ends in a matching success or failure callback on the
 * view.
 */
package com.lorrevex.drivers.ui.user.car.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.DriverCarModel;

import java.util.List;

public interface CarManagerContract {
    interface View extends BaseView {

        void loading(boolean show);

        void getDriverCarListSuccess(List<DriverCarModel> cars);

        void getDriverCarListFailure(@NonNull String message);

        void delDriverCarStoreSuccess();

        void delDriverCarStoreFailure(@NonNull String message);
    }

    interface Presenter extends BasePresenter {

        void getDriverCarList();

        void delDriverCarStore(String id);
    }
}
