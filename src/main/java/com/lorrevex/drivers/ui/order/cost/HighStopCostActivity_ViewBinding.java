/*
 * Binds the activity's recyclerView field to the view with id high_stop_cost_recycler when the
 * binding is constructed, and clears it on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run once; after it the binding holds no target.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class HighStopCostActivity_ViewBinding implements Unbinder {
  private HighStopCostActivity target;

  @UiThread
  public HighStopCostActivity_ViewBinding(HighStopCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighStopCostActivity_ViewBinding(HighStopCostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a RecyclerView,
    // naming the field in its error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.high_stop_cost_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighStopCostActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
