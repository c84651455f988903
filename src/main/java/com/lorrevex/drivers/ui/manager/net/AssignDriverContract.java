/*
 * Pairs the view callbacks and presenter requests for the driver lists. Each request reports to
 * the view through one success method with the driver list or one failure method with a message.
 */
package com.lorrevex.drivers.ui.manager.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.DriverListModel;

import java.util.List;

public interface AssignDriverContract {

    interface View extends BaseView {

        void loading(boolean isShow);

        void captainDriverListSuccess(List<DriverListModel> data);

        void captainDriverListFailure(@NonNull String e);

        void getCaptainManagerDriverListSuccess(List<DriverListModel> data);

        void getCaptainManagerDriverListFailure(@NonNull String e);

    }

    interface Presenter extends BasePresenter {

        /**
         * Paged variant; page and pageSize are strings that the presenter forwards unchanged.
         */
        void captainDriverList(String page, String pageSize);

        /**
         * Unpaged variant, the one DriverManagerFragment calls.
         */
        void getCaptainManagerDriverList();

    }
}
