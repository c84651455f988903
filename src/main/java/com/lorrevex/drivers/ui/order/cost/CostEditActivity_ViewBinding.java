/*
 * Connects CostEditActivity to its layout with Butter Knife: the constructor finds the confirm
 * button, both recycler views and the amount field in the source view and assigns them to the
 * activity's fields. It also routes confirm clicks to the activity's onClick, and unbind later
 * clears those fields and the listener.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class CostEditActivity_ViewBinding implements Unbinder {
  private CostEditActivity target;

  /**
   * The confirm view is kept so unbind can remove its click listener.
   */
  private View view7f08028d;

  @UiThread
  public CostEditActivity_ViewBinding(CostEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostEditActivity_ViewBinding(final CostEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_confirm, "field 'orderConfirm' and method 'onClick'");
    target.orderConfirm = Utils.castView(view, R.id.order_confirm, "field 'orderConfirm'", TextView.class);
    view7f08028d = view;
    // The debouncing listener drops quick repeat taps before forwarding to onClick, so one confirm
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.singleRecycler = Utils.findRequiredViewAsType(source, R.id.order_cost_recycler, "field 'singleRecycler'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.costMoney = Utils.findRequiredViewAsType(source, R.id.cost, "field 'costMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostEditActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderConfirm = null;
    target.singleRecycler = null;
    target.recyclerViewType = null;
    target.costMoney = null;

    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
  }
}
