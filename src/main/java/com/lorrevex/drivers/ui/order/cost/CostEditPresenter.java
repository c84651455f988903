/*
 * Sends delete and update requests for a cost record through OrderModule and reports each outcome
 * back to the view. Both callbacks hide the loading popup first, then call the matching success or
 * failure method. The update builds a fresh request model and copies the record's identity and
 * creator fields from the edited record, while the current user becomes account and updater.
 */
package com.lorrevex.drivers.ui.order.cost;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.order.OrderModule;

class CostEditPresenter implements CostEditContract.Presenter {
    private final CostEditContract.View mView;

    CostEditPresenter(CostEditContract.View costLibraryView) {
        mView = costLibraryView;
    }

    @Override
    public void delHighStoppingCost(String costId, String orderSn) {
        // With no view attached, no request is sent and nothing is reported.
        if (mView != null) {
            mView.loading(true, "正在删除");
            OrderModule.getInstance().delHighStoppingCost(costId, orderSn, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> result) {
                    // Hides the popup before the view's own callback, since
                    // delHighStoppingCostFailure does not hide it.
                    mView.loading(false, "正在删除");
                    mView.delHighStoppingCostSuccess();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mView.loading(false, "正在删除");
                    mView.delHighStoppingCostFailure(msg);
                }
            });
        }
    }

    @Override
    public void updateHighStoppingCost(CostModel costModel, String costMoney, String costDesc, String image) {
        // No loading popup is shown here, because the activity already shows one while images
        // upload; both callbacks close it.
        if (mView != null) {
            CostModel rqModel = new CostModel();
            rqModel.setAccountId(LorreVexApplication.getUserAccountId());
            rqModel.setId(costModel.getId());
            rqModel.setUpdateTime(costModel.getUpdateTime());
            rqModel.setUpdateUser(LorreVexApplication.getUserAccountId());
            rqModel.setCost(costMoney);
            // The costDesc argument carries the cost type chosen on the screen.
            rqModel.setCostType(costDesc);
            rqModel.setSn(costModel.getSn());
            rqModel.setCreateUser(costModel.getCreateUser());
            rqModel.setCreateTime(costModel.getCreateTime());
            // Both flags are sent as "0" on every update.
            rqModel.setDelFlag("0");
            rqModel.setForbidden("0");
            rqModel.setImage(image);
            OrderModule.getInstance().updateHighStoppingCost(rqModel, new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> result) {
                    mView.loading(false, "正在提交");
                    mView.updateHighStoppingCostSuccess();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mView.loading(false, "正在提交");
                    mView.updateHighStoppingCostFailure(msg);
                }
            });
        }

    }
}
