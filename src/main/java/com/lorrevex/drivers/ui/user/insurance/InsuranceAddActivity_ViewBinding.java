/*
 * Binds InsuranceAddActivity's four date TextViews and two RecyclerViews into its fields, and
 * routes clicks on five ids (four date layouts and the order button) to its onClick. Those five
 * click targets are not given to the activity as fields. They are kept only here so unbind can
 * remove their listeners. unbind nulls the activity fields first, then detaches and drops the
 * click views, and throws if it is called again.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class InsuranceAddActivity_ViewBinding implements Unbinder {
  private InsuranceAddActivity target;

  /**
   * Clickable layouts that have no matching activity field; they are stored only for unbind.
   */
  private View viewTvStartTimeLayout;

  private View viewTvEndTimeLayout;

  private View viewTvStartTimeLayout2;

  private View viewTvEndTimeLayout2;

  private View viewBtnOrder;

  @UiThread
  public InsuranceAddActivity_ViewBinding(InsuranceAddActivity target) {
    // Looks views up in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceAddActivity_ViewBinding(final InsuranceAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime2 = Utils.findRequiredViewAsType(source, R.id.tvStartTime2, "field 'tvStartTime2'", TextView.class);
    target.tvEndTime2 = Utils.findRequiredViewAsType(source, R.id.tvEndTime2, "field 'tvEndTime2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // The description mentions only the method, since this view is needed just for the click
    // listener; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvStartTimeLayout, "method 'onClick'");
    viewTvStartTimeLayout = view;
    // Debouncing drops rapid repeat taps, so onClick is not run twice, for example opening two
    // date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeLayout, "method 'onClick'");
    viewTvEndTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTimeLayout2, "method 'onClick'");
    viewTvStartTimeLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeLayout2, "method 'onClick'");
    viewTvEndTimeLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrder, "method 'onClick'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceAddActivity target = this.target;
    // Guards against a double unbind; the target field is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six display fields live on the activity; the click layouts are cleared below from
    // this class's own fields.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTime2 = null;
    target.tvEndTime2 = null;
    target.recyclerView = null;
    target.recyclerView2 = null;

    // Detaching the listeners drops the anonymous listeners that capture target.
    viewTvStartTimeLayout.setOnClickListener(null);
    viewTvStartTimeLayout = null;
    viewTvEndTimeLayout.setOnClickListener(null);
    viewTvEndTimeLayout = null;
    viewTvStartTimeLayout2.setOnClickListener(null);
    viewTvStartTimeLayout2 = null;
    viewTvEndTimeLayout2.setOnClickListener(null);
    viewTvEndTimeLayout2 = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
  }
}
