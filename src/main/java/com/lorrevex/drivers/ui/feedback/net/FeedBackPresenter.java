/*
 * Turns each feedback screen request into a call on UserModule and relays the outcome back to the
 * view. Every method builds a BaseHttpObserver: its onSuccess passes the response's data payload
 * to the view's success callback, and its onFailure passes only the message, dropping the code.
 * The list, type and question-type requests open the loading indicator before the call and close
 * it on both outcomes, while adding feedback and fetching order numbers leave it alone. No request
 * state is stored, so overlapping calls each report on their own.
 */
package com.lorrevex.drivers.ui.feedback.net;

import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

import java.util.List;

public class FeedBackPresenter implements FeedBackContract.Presenter {
    /**
     * This is the only state the presenter holds. A null view turns every request into a no-op,
     * and no network call is made.
     */
    private final FeedBackContract.View loginView;

    public FeedBackPresenter(FeedBackContract.View loginView) {
        this.loginView = loginView;
    }

    @Override
    public void getFeedbackList() {
        if (loginView != null) {
            loginView.loading(true);
            // loading(false) runs before the result callback on both outcomes, so the dialog is
            // closed by the time the view reacts.
            BaseHttpObserver<BaseResBean<List<FeedBackModel>>> observer = new BaseHttpObserver<BaseResBean<List<FeedBackModel>>>() {

                @Override
                public void onSuccess(BaseResBean<List<FeedBackModel>> resultModel) {
                    loginView.loading(false);
                    loginView.getFeedbackListSuccess(resultModel.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.loading(false);
                    loginView.getFeedbackListFailure(msg);
                }
            };

            // The feedback list is fetched through getAccountEvaluation, and its result comes back
            // to the observer built above.
            UserModule.getInstance().getAccountEvaluation(observer);
        }
    }

    @Override
    public void addFeedback(FeedBackModel model) {
        if (loginView != null) {
            // This request has no loading toggle, so the view has to show its own progress if it
            // wants any.
            BaseHttpObserver<BaseResBean<String>> observer = new BaseHttpObserver<BaseResBean<String>>() {

                @Override
                public void onSuccess(BaseResBean<String> resultModel) {
                    loginView.addFeedbackSuccess();
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.addFeedbackFailure(msg);
                }
            };

            // The String payload of the response is ignored, and only success or failure reaches
            // the view.
            UserModule.getInstance().addAccountEvaluation(model, observer);
        }
    }

    @Override
    public void getAccountOrderSn() {
        if (loginView != null) {
            BaseHttpObserver<BaseResBean<List<String>>> observer = new BaseHttpObserver<BaseResBean<List<String>>>() {

                @Override
                public void onSuccess(BaseResBean<List<String>> resultModel) {
                    loginView.getAccountOrderSnSuccess(resultModel.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.getAccountOrderSnFailure(msg);
                }
            };

            // This request has no loading toggle either. On success the list of order numbers is
            // passed straight to the view.
            UserModule.getInstance().getAccountOrderSn(observer);
        }
    }

    @Override
    public void getFeedbackTypeList() {
        if (loginView != null) {
            loginView.loading(true);
            BaseHttpObserver<BaseResBean<List<TypeModel>>> observer = new BaseHttpObserver<BaseResBean<List<TypeModel>>>() {

                @Override
                public void onSuccess(BaseResBean<List<TypeModel>> resultModel) {
                    loginView.loading(false);
                    loginView.getFeedbackTypeListSuccess(resultModel.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.loading(false);
                    loginView.getFeedbackTypeListFailure(msg);
                }
            };

            UserModule.getInstance().getFeedbackTypeList(observer);
        }
    }

    @Override
    public void getFeedbackQuestionTypeList(String type) {
        if (loginView != null) {
            loginView.loading(true);
            BaseHttpObserver<BaseResBean<List<TypeModel>>> observer = new BaseHttpObserver<BaseResBean<List<TypeModel>>>() {

                @Override
                public void onSuccess(BaseResBean<List<TypeModel>> resultModel) {
                    loginView.loading(false);
                    loginView.getFeedbackQuestionTypeListSuccess(resultModel.getData());
                }

                @Override
                public void onFailure(int code, String msg) {
                    loginView.loading(false);
                    loginView.getFeedbackQuestionTypeListFailure(msg);
                }
            };

            // type is passed through unchanged to UserModule to choose which question types come
            // back.
            UserModule.getInstance().getFeedbackQuestionTypeList(type, observer);
        }
    }
}
