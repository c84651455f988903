/*
 * Sends order-list, order-confirmation and reason requests through the ManagerModule singleton and
 * reports each outcome to the view. The list and confirm requests bracket the call with
 * loading(true) and loading(false). The reason request reports its result without these loading
 * calls. Failures pass only the message string on, and the status code is discarded.
 */
package com.lorrevex.drivers.ui.manager.net;

import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.manager.ManagerModule;

import java.util.List;

public class AssignOrderListPresenter implements AssignOrderListContract.Presenter {
    /**
     * Fixed at construction; when null, every request returns without doing anything.
     */
    private final AssignOrderListContract.View view;

    public AssignOrderListPresenter(AssignOrderListContract.View view) {
        this.view = view;
    }


    @Override
    public void getCaptainOrderList(String type) {
        if (view != null) {
            // Called before the request is sent so the view can show progress while it is in
            // flight.
            view.loading(true);
            ManagerModule.getInstance().getCaptainOrderList(type, new BaseHttpObserver<BaseResBean<List<OrderListModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<OrderListModel>> response) {
                    // loading(false) comes before the result callback, so the view's spinner is
                    // closed before it updates rows or shows a toast.
                    view.loading(false);
                    view.getCaptainOrderListSuccess(response.getData());
                }

                @Override
                public void onFailure(int status, String e) {
                    view.loading(false);
                    view.getCaptainOrderListFailure(e);
                }
            });
        }
    }

    @Override
    public void confirmCaptain4Order(String orderId, String status, String reason, String remark) {
        if (view != null) {
            view.loading(true);
            ManagerModule.getInstance().confirmCaptain4Order(orderId, status, reason, remark, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> response) {
                    view.loading(false);
                    // Success reports response.getMessage() rather than getData(), matching the
                    // String payload the contract declares.
                    view.confirmCaptain4OrderSuccess(response.getMessage());
                }

                @Override
                public void onFailure(int status, String e) {
                    view.loading(false);
                    view.confirmCaptain4OrderFailure(e);
                }
            });
        }
    }

    @Override
    public void getUnAssignReason() {
        if (view != null) {
            // Calls getUnableAssignList on ManagerModule, whose name differs from this method's.
            ManagerModule.getInstance().getUnableAssignList(new BaseHttpObserver<BaseResBean<List<TypeModel>>>() {
                @Override
                public void onSuccess(BaseResBean<List<TypeModel>> response) {
                    view.getUnAssignReasonSuccess(response.getData());
                }

                @Override
                public void onFailure(int status, String e) {
                    view.getUnAssignReasonFailure(e);
                }
            });
        }
    }
}
