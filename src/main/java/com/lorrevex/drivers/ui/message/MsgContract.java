/*
 * Pairs the message list with its presenter. getMsgList requests a page, and the answer comes back
 * through the view callbacks, with isRefresh echoed on failure.
 */
package com.lorrevex.drivers.ui.message;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.MsgModel;

public interface MsgContract {

    interface MsgView extends BaseView {
        void getMsgListSuccess(MsgModel model);
        void getMsgListFailure(boolean isRefresh,@NonNull String message);
        void onFailure(@NonNull String message);
    }

    interface MsgPresenter extends BasePresenter {
        void getMsgList(int pageIndex,int pageSize,boolean isRefresh);
    }
}
