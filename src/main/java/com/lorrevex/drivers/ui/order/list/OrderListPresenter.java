/*
 * Keeps the view given at construction as the receiver for getOrderList results; the
 * package-private constructor limits creation to this package.
 */
package com.lorrevex.drivers.ui.order.list;

public class OrderListPresenter implements OrderListContract.OrderListPresenter {
    private final OrderListContract.OrderListView orderListView;

    OrderListPresenter(OrderListContract.OrderListView userView) {
        orderListView = userView;
    }


    @Override
    public void getOrderList(String userId,int type,String pageIndex,boolean isRefresh, String orderId) {
    }
}
