/*
 * Loads one page of messages through the UserModule singleton and hands the result to the MsgView
 * it was built with.
 */
package com.lorrevex.drivers.ui.message;

import com.lorrevex.drivers.model.MsgModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

public class MsgPresenter implements MsgContract.MsgPresenter {

    private MsgContract.MsgView view;

    MsgPresenter(MsgContract.MsgView view) {
        this.view = view;
    }

    @Override
    public void getMsgList(int pageNumber, int pageSize, final boolean isRefresh) {
        // With a null view, no request is sent at all.
        if (view != null){
            UserModule.getInstance().getMessageInner(pageNumber, pageSize, new BaseHttpObserver<BaseResBean<MsgModel>>() {
                @Override
                public void onSuccess(BaseResBean<MsgModel> msgModelBaseResBean) {
                    view.getMsgListSuccess(msgModelBaseResBean.getData());
                }

                @Override
                public void onFailure(int i, String s) {
                    // The error code i is dropped. Only the message reaches the view, together
                    // with the isRefresh flag captured from the call, so the view can roll back
                    // its page counter.
                    view.getMsgListFailure(isRefresh,s);
                }
            });
        }
    }
}
