/*
 * Pairs the order list screen with its loader: getOrderList takes a user id, an order type, a page
 * index as text and a clear flag, and results come back through the view's four callbacks.
 */
package com.lorrevex.drivers.ui.order.list;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.OrderListModel;

import java.util.List;

public interface OrderListContract {
    interface OrderListView extends BaseView {
        void setOrderList(List<OrderListModel> dataBeans);

        void setOrderListLoad(List<OrderListModel> dataBeans);

        void onFailure(@NonNull String msg);

        void onNoMore(@NonNull String msg);
    }

    interface OrderListPresenter extends BasePresenter {
        void getOrderList(String userId, int orderType, String pageIndex, boolean needClear, String userId1);
    }
}
