/*
 * Connects OrderListFragment's two view fields to the views with ids orderListRecyclerView and
 * orderRefreshLayout. Binding fails if either view is missing or has the wrong type, and unbind
 * clears the fields again.
 */
package com.lorrevex.drivers.ui.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.refresh.RefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.orderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderListRecyclerView, "field 'orderListRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the check above and throws
    // instead of running twice.
    this.target = null;

    target.orderListRecyclerView = null;
    target.refreshLayout = null;
  }
}
