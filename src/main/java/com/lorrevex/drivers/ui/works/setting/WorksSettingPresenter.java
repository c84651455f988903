/*
 * Serves the work-setting screen by sending four requests through the WorksModule singleton and
 * passing each result to the view. Each request first turns the loading indicator on. On failure
 * it turns the indicator off and passes the message to the matching failure callback. On success,
 * three requests turn the indicator off before their success callback. The preference fetch leaves
 * it on when data arrives.
 */
package com.lorrevex.drivers.ui.works.setting;

import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.works.WorksModule;

import java.util.Objects;

public class WorksSettingPresenter implements WorksSettingContract.Presenter {

    /**
     * Set only in the constructor; if it is null, every request returns without doing anything.
     */
    private final WorksSettingContract.View mView;

    public WorksSettingPresenter(WorksSettingContract.View view) {
        mView = view;
    }

    /**
     * 获取偏好设置
     */
    @Override
    public void preferenceSetting() {
        if (mView != null) {
            mView.loading(true, null);
            WorksModule.getInstance().preferenceSetting(new BaseHttpObserver<BaseResBean<WorksSettingModel>>() {

                @Override
                public void onSuccess(BaseResBean<WorksSettingModel> bean) {
                    // With data, the indicator is not turned off here. Without data, neither
                    // callback fires and only the indicator is turned off.
                    if (bean.getData() != null) {
                        mView.preferenceSettingSuccess(bean.getData());
                    } else {
                        mView.loading(false, null);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false, null);
                    // A null failure message throws NullPointerException inside the observer
                    // rather than reaching the view's @NonNull parameter; the indicator has
                    // already been turned off by then.
                    mView.preferenceSettingFailure(Objects.requireNonNull(message));
                }
            });
        }
    }

    @Override
    public void editPreference(WorksSettingModel data) {
        if (mView != null) {
            mView.loading(true, "提交中");
            WorksModule.getInstance().onOrOffPreference(data, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    mView.loading(false, null);
                    // Success passes on the response's message, not its data, which this request
                    // does not use.
                    mView.editPreferenceSuccess(bean.getMessage());

                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false, null);
                    mView.editPreferenceFailure(Objects.requireNonNull(message));
                }

            });
        }
    }

    @Override
    public void getAliCertifyId(String merchantBizId) {
        if (mView != null) {
            mView.loading(true, "正在请求");
            WorksModule.getInstance().initCertifyId(merchantBizId, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    mView.loading(false, null);
                    // The certify id is passed on unchecked, so a response without data reaches
                    // the view as null, unlike in preferenceSetting.
                    mView.getAliCertifyIdSuccess(bean.getData());

                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false, null);
                    mView.getAliCertifyIdFailure(Objects.requireNonNull(message));
                }
            });

        }
    }

    @Override
    public void verifyIdCard(String name, String certifyId) {
        if (mView != null) {
            mView.loading(true, "正在验证");
            WorksModule.getInstance().verifyIdCard(name, certifyId, new BaseHttpObserver<BaseResBean<VeritifyIdCardModel>>() {
                @Override
                public void onSuccess(BaseResBean<VeritifyIdCardModel> resBean) {
                    mView.loading(false, null);
                    mView.verifyIdCardSuccess(resBean.getData());
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false, null);
                    mView.verifyIdCardFailure(Objects.requireNonNull(message));
                }
            });

        }
    }

}
