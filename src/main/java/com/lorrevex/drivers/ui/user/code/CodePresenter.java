/*
 * Requests registration SMS codes through the UserModule singleton and routes the result to the
 * view. On success the response message is passed on; on failure both the status code and the
 * message are passed, so the view decides what each status means.
 */
package com.lorrevex.drivers.ui.user.code;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

public class CodePresenter implements CodeContract.Presenter {

    private CodeContract.View view;
    public CodePresenter(CodeContract.View view){
        this.view = view;
    }

    @Override
    public void getMobileCode(String mobile) {
        // A null view means no request is made.
        if (view == null) return;
        UserModule.getInstance().getSmsCode4CreateUser(mobile, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> result) {
                view.getMobileCodeSuccess(result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                view.getMobileCodeFailure(code, msg);
            }
        });
    }

    @Override
    public void register() {
        if (view == null) return;

        view.loading(true, "正在提交");
    }
}
