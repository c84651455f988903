/*
 * Defines the view and presenter pair for changing the driver's default car. The presenter takes a
 * car id, and the view gets loading toggles and then a success or failure callback.
 */
package com.lorrevex.drivers.ui.user.car.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;

public interface CarDetailContract {
    interface View extends BaseView {

        void loading(boolean show);

        /**
         * Called once the default car has been changed.
         */
        void modifyDefaultCarStoreSuccess();

        void modifyDefaultCarStoreFailure(@NonNull String message);
    }

    interface Presenter extends BasePresenter {

        void modifyDefaultCarStore(String id);
    }
}
