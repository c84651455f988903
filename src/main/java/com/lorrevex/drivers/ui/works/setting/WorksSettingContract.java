/*
 * Pairs a view and a presenter for the work-preference screen: the presenter issues four requests,
 * and the view gets a loading toggle plus a success and a failure callback for each request.
 */
package com.lorrevex.drivers.ui.works.setting;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;

public interface WorksSettingContract {
    interface View extends BaseView {

        /**
         * message is optional text shown while loading; the presenter passes null both when it
         * hides the indicator and when it shows it during the plain fetch.
         */
        void loading(boolean isLoading, String message);

        void preferenceSettingSuccess(WorksSettingModel result);
        void preferenceSettingFailure(@NonNull String error);

        void editPreferenceSuccess(String message);
        void editPreferenceFailure(@NonNull String error);

        void getAliCertifyIdSuccess(String certifyId);
        void getAliCertifyIdFailure(@NonNull String error);

        void verifyIdCardSuccess(VeritifyIdCardModel result);
        void verifyIdCardFailure(@NonNull String error);

    }

    interface Presenter extends BasePresenter {
        void preferenceSetting();
        void editPreference(WorksSettingModel data);
        void getAliCertifyId(String merchantBizId);
        /**
         * The implementing presenter sends its first argument to the backend as a name and its
         * second as the certify id.
         */
        void verifyIdCard(String certifyId, String verifyId);
    }

}
