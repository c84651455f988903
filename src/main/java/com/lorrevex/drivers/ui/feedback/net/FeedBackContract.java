/*
 * Pairs the feedback screen with its presenter. Each Presenter method starts one request, and its
 * outcome comes back through the matching success or failure method on View. Some requests are
 * also bracketed by loading calls.
 */
package com.lorrevex.drivers.ui.feedback.net;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.TypeModel;

import java.util.List;

public interface FeedBackContract {

    /**
     * Screen side of the contract. Results arrive here rather than as return values, and each
     * failure carries only a message string.
     */
    interface View extends BaseView {
        /**
         * Called with true before a request that shows progress and with false once that request
         * ends, whether it succeeds or fails.
         */
        void loading(boolean isShowDialog);

        // 获取账户反馈信息列表
        void getFeedbackListSuccess(List<FeedBackModel> result);

        // 获取账户反馈信息列表失败
        void getFeedbackListFailure(@NonNull String message);

        // 添加反馈信息成功
        void addFeedbackSuccess();

        // 添加反馈信息失败
        void addFeedbackFailure(@NonNull String message);

        // 获取账户订单SnList成功
        void getAccountOrderSnSuccess(List<String> orderSnList);

        // 获取账户订单SnList失败
        void getAccountOrderSnFailure(@NonNull String message);

        // 获取账户反馈类型信息列表成功
        void getFeedbackTypeListSuccess(List<TypeModel> result);

        // 获取账户反馈类型信息列表失败
        void getFeedbackTypeListFailure(@NonNull String message);

        // 获取账户反馈问题类型信息列表成功
        void getFeedbackQuestionTypeListSuccess(List<TypeModel> result);

        // 获取账户反馈问题类型信息列表失败
        void getFeedbackQuestionTypeListFailure(@NonNull String message);

    }

    /**
     * Request side of the contract. Each method pairs with one success and one failure callback on
     * View, and the question-type request takes the type to query.
     */
    interface Presenter extends BasePresenter {
        // 获取账户反馈信息列表
        void getFeedbackList();

        // 添加反馈信息
        void addFeedback(FeedBackModel model);

        // 获取账户订单SnList
        void getAccountOrderSn();

        // 获取账户反馈类型信息列表
        void getFeedbackTypeList();

        // 获取账户反馈问题类型信息列表
        void getFeedbackQuestionTypeList(String type);
    }

}
