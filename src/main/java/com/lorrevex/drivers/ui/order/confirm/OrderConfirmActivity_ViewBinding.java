/*
 * Attaches the order-confirmation screen's views to an OrderConfirmActivity and sends its clicks
 * to the activity. The two-argument constructor looks up each view by resource id under a root
 * view, casts it to the expected widget type and assigns it to a field on the activity. Seven of
 * these views also get a DebouncingOnClickListener that calls target.onClick, and the binding
 * keeps a reference to each of them so unbind can detach it later. The binding must be constructed
 * before the activity reads its view fields, and unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package com.lorrevex.drivers.ui.order.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private OrderConfirmActivity target;

  /**
   * Each of the seven View fields below holds a view that received a click listener, so unbind can
   * remove it; addNewView and endView exist only for this purpose, since the activity has no field
   * for those two views.
   */
  private View startMileageImgClickView;

  private View endMileageImgClickView;

  private View startMileageClickView;

  private View endMileageClickView;

  private View costLookAllClickView;

  private View addNewView;

  private View endView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches from the window's decor view, so every id must already be inside the activity's
    // content hierarchy when this runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // Finds and casts in one call; the quoted text only names the member in the error raised when
    // the id is missing or the type does not match.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.orderHaveRecycler = Utils.findRequiredViewAsType(source, R.id.order_details_recycler_img, "field 'orderHaveRecycler'", RecyclerView.class);
    target.orderDetailCostNoData = Utils.findRequiredViewAsType(source, R.id.order_details_recycler_img_no_data, "field 'orderDetailCostNoData'", TextView.class);
    target.orderHaveRecyclerNew = Utils.findRequiredViewAsType(source, R.id.order_details_recycler_img_new, "field 'orderHaveRecyclerNew'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.order_confirm_start_mileage_img, "field 'startMileageImg' and method 'onClick'");
    target.startMileageImg = Utils.castView(view, R.id.order_confirm_start_mileage_img, "field 'startMileageImg'", ImageView.class);
    startMileageImgClickView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binding calls the same target.onClick, which must tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_end_mileage_img, "field 'endMileageImg' and method 'onClick'");
    target.endMileageImg = Utils.castView(view, R.id.order_confirm_end_mileage_img, "field 'endMileageImg'", ImageView.class);
    endMileageImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_start_mileage, "field 'startMileage' and method 'onClick'");
    target.startMileage = Utils.castView(view, R.id.order_confirm_start_mileage, "field 'startMileage'", TextView.class);
    startMileageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_end_mileage, "field 'endMileage' and method 'onClick'");
    target.endMileage = Utils.castView(view, R.id.order_confirm_end_mileage, "field 'endMileage'", TextView.class);
    endMileageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_details_cost_look, "field 'costLookAll' and method 'onClick'");
    target.costLookAll = Utils.castView(view, R.id.order_details_cost_look, "field 'costLookAll'", TextView.class);
    costLookAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.costTotal = Utils.findRequiredViewAsType(source, R.id.order_details_cost_total, "field 'costTotal'", TextView.class);
    target.costHigh = Utils.findRequiredViewAsType(source, R.id.order_details_cost_high, "field 'costHigh'", TextView.class);
    target.costStop = Utils.findRequiredViewAsType(source, R.id.order_details_cost_stop, "field 'costStop'", TextView.class);
    target.costOther = Utils.findRequiredViewAsType(source, R.id.order_details_cost_other, "field 'costOther'", TextView.class);
    target.costNewLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_details_new_cost, "field 'costNewLayout'", LinearLayout.class);
    target.costTotalNew = Utils.findRequiredViewAsType(source, R.id.order_details_cost_new_total, "field 'costTotalNew'", TextView.class);
    target.costHighNew = Utils.findRequiredViewAsType(source, R.id.order_details_cost_new_high, "field 'costHighNew'", TextView.class);
    target.costStopNew = Utils.findRequiredViewAsType(source, R.id.order_details_cost_new_stop, "field 'costStopNew'", TextView.class);
    target.costOtherNew = Utils.findRequiredViewAsType(source, R.id.order_details_cost_new_other, "field 'costOtherNew'", TextView.class);
    target.outCarTypeRecycler = Utils.findRequiredViewAsType(source, R.id.outCarTypeRecycler, "field 'outCarTypeRecycler'", RecyclerView.class);
    // The add-new and end views are bound only for clicks; the activity has no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.order_confirm_add_new, "method 'onClick'");
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_end, "method 'onClick'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind, or one made after clearing, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above trigger on any later call.
    this.target = null;

    // After unbinding, the activity's view fields read as null, so any code that touches them
    // later must handle null.
    target.scrollView = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.orderHaveRecycler = null;
    target.orderDetailCostNoData = null;
    target.orderHaveRecyclerNew = null;
    target.startMileageImg = null;
    target.endMileageImg = null;
    target.startMileage = null;
    target.endMileage = null;
    target.costLookAll = null;
    target.costTotal = null;
    target.costHigh = null;
    target.costStop = null;
    target.costOther = null;
    target.costNewLayout = null;
    target.costTotalNew = null;
    target.costHighNew = null;
    target.costStopNew = null;
    target.costOtherNew = null;
    target.outCarTypeRecycler = null;

    // The anonymous listeners capture target, so removing them stops the views from holding a
    // reference to the activity.
    startMileageImgClickView.setOnClickListener(null);
    startMileageImgClickView = null;
    endMileageImgClickView.setOnClickListener(null);
    endMileageImgClickView = null;
    startMileageClickView.setOnClickListener(null);
    startMileageClickView = null;
    endMileageClickView.setOnClickListener(null);
    endMileageClickView = null;
    costLookAllClickView.setOnClickListener(null);
    costLookAllClickView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
