/*
 * Attaches the add-cost screen's views to an AddCostActivity: two container layouts, a tip label,
 * four money edit fields, five recyclers and a confirm button. Each view is found by id under a
 * root view and cast to its widget type. Only the confirm button gets a debounced click listener,
 * which calls target.onClick. unbind clears every field and removes that listener, and it may run
 * only once.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class AddCostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private AddCostActivity target;

  /**
   * Kept only so unbind can remove the listener from the confirm button.
   */
  private View confirmClickView;

  @UiThread
  public AddCostActivity_ViewBinding(AddCostActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCostActivity_ViewBinding(final AddCostActivity target, View source) {
    this.target = target;

    View view;
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.order_cost_all_layout, "field 'allLayout'", LinearLayout.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.order_cost_one_layout, "field 'singleLayout'", RelativeLayout.class);
    target.costTip = Utils.findRequiredViewAsType(source, R.id.cost_tip, "field 'costTip'", TextView.class);
    target.editStopMoney = Utils.findRequiredViewAsType(source, R.id.editStopMoney, "field 'editStopMoney'", EditText.class);
    target.editSpeedMoney = Utils.findRequiredViewAsType(source, R.id.editSpeedMoney, "field 'editSpeedMoney'", EditText.class);
    target.editOtherMoney = Utils.findRequiredViewAsType(source, R.id.editOtherMoney, "field 'editOtherMoney'", EditText.class);
    // The field singleCostMoney and the resource id R.id.cost have different names; any rename has
    // to keep this pairing.
    target.singleCostMoney = Utils.findRequiredViewAsType(source, R.id.cost, "field 'singleCostMoney'", EditText.class);
    target.stopCarRecycler = Utils.findRequiredViewAsType(source, R.id.order_stop_car_recycler, "field 'stopCarRecycler'", RecyclerView.class);
    target.highSpeedRecycler = Utils.findRequiredViewAsType(source, R.id.order_high_speed_recycler, "field 'highSpeedRecycler'", RecyclerView.class);
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.order_other_recycler, "field 'otherRecycler'", RecyclerView.class);
    target.singleRecycler = Utils.findRequiredViewAsType(source, R.id.order_cost_recycler, "field 'singleRecycler'", RecyclerView.class);
    // The confirm button is looked up as a plain View first, so it can be cast for the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.order_add_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.order_add_confirm, "field 'confirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A rapid double tap on confirm reaches onClick only once, because the listener is
        // debounced.
        target.onClick(v);
      }
    });
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCostActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLayout = null;
    target.singleLayout = null;
    target.costTip = null;
    target.editStopMoney = null;
    target.editSpeedMoney = null;
    target.editOtherMoney = null;
    target.singleCostMoney = null;
    target.stopCarRecycler = null;
    target.highSpeedRecycler = null;
    target.otherRecycler = null;
    target.singleRecycler = null;
    target.confirm = null;
    target.recyclerViewType = null;

    // The listener captures target, so detaching it stops the button from keeping the activity
    // alive.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
