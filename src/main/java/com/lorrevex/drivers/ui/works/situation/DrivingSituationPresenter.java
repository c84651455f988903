/*
 * Loads the driver's account situation for the situation screen. It checks that a cached user
 * exists, shows loading, and sends the cached user's first identity id to WorksModule. In either
 * callback it hides loading and forwards the result with the same reFresh flag it was called with.
 */
package com.lorrevex.drivers.ui.works.situation;

import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.works.WorksModule;

import java.util.List;
import java.util.Objects;

public class DrivingSituationPresenter implements DrivingSituationContract.Presenter {

    private final DrivingSituationContract.View mView;

    public DrivingSituationPresenter(DrivingSituationContract.View view) {
        this.mView = view;
    }

    @Override
    public void getSituationInfo(boolean reFresh) {
        // Without a cached user, it reports failure with a re-login message, and no loading popup
        // is shown.
        if (UserManager.getInstance().getUserModel() == null) {
            mView.getSituationInfoFailure(reFresh, "用户登录信息错误，请您重新登陆");
            return;
        }
        if (mView != null) {
            mView.loading(true);
            List<String> list = UserManager.getInstance().getUserModel().getIdentifyList();
            String idStr = "";
            // A null or empty identity list sends an empty string; with two identities, only the
            // first is sent.
            if (list != null && list.size() > 0) idStr = list.get(0);
            WorksModule.getInstance().getSituationInfo(idStr, new BaseHttpObserver<BaseResBean<AccountInformationModel>>() {
                @Override
                public void onSuccess(BaseResBean<AccountInformationModel> model) {
                    mView.loading(false);
                    // getData may be null; the fragment treats a null model as a failed load.
                    mView.getSituationInfoSuccess(reFresh, model.getData());
                }

                @Override
                public void onFailure(int code, String message) {
                    mView.loading(false);
                    // requireNonNull throws NullPointerException if the observer passes a null
                    // message.
                    mView.getSituationInfoFailure(reFresh, Objects.requireNonNull(message));
                }
            });
        }
    }
}
