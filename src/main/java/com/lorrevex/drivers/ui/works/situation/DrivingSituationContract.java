/*
 * Links the driving-situation screen's view and presenter: getSituationInfo loads account
 * information, and each result callback passes back the isRefresh flag that the request was made
 * with.
 */
package com.lorrevex.drivers.ui.works.situation;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.AccountInformationModel;

public interface DrivingSituationContract {
    interface View extends BaseView {
        void loading(boolean stateLoading);

        void getSituationInfoSuccess(boolean isRefresh, AccountInformationModel result);

        void getSituationInfoFailure(boolean isRefresh, @NonNull String error);

    }

    interface Presenter extends BasePresenter {
        void getSituationInfo(boolean isRefresh);
    }

}
