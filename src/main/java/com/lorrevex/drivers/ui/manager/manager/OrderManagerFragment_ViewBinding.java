/*
 * Looks up OrderManagerFragment's refreshLayout (R.id.refresh, a TwinklingRefreshLayout) and
 * recyclerView (R.id.recyclerView) in the given root and stores them in its fields; unbind resets
 * both to null. findRequiredViewAsType throws during binding when a view is missing or has another
 * type.
 */
package com.lorrevex.drivers.ui.manager.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorrevex.drivers.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
  private OrderManagerFragment target;

  @UiThread
  public OrderManagerFragment_ViewBinding(OrderManagerFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerFragment target = this.target;
    // Only the first unbind succeeds; it nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
