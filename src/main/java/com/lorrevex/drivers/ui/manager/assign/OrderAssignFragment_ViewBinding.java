/*
 * Binds OrderAssignFragment's recyclerView to R.id.recyclerView and its refreshLayout to
 * R.id.refresh, a TwinklingRefreshLayout, within the given root view, and nulls both fields on
 * unbind. findRequiredViewAsType throws if either view is missing or of another type.
 */
package com.lorrevex.drivers.ui.manager.assign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorrevex.drivers.R;

public class OrderAssignFragment_ViewBinding implements Unbinder {
  private OrderAssignFragment target;

  @UiThread
  public OrderAssignFragment_ViewBinding(OrderAssignFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAssignFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
