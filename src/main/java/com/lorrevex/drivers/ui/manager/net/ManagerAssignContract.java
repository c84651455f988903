/*
 * Contract for loading the city list: the presenter has one request, and the view gets a loading
 * toggle plus a success callback with the cities or a failure callback with a message.
 */
package com.lorrevex.drivers.ui.manager.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.DriverCityModel;

import java.util.List;

public interface ManagerAssignContract {

    interface View extends BaseView {

        void loading(boolean isShow);

        void captainCityListSuccess(List<DriverCityModel> data);

        void captainCityListFailure(@NonNull String e);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes no arguments, so the call itself carries no paging or filtering.
         */
        void captainCityList();

    }
}
