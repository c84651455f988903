/*
 * Binds the refresh layout, the list and the order button of the manager screen into
 * InsuranceManagerActivity's fields, and sends debounced taps on the button to its onClick(View).
 * The constructor uses the window's decor view as the search root unless a root is given. unbind()
 * nulls those fields, detaches the listener, and throws if it is called again.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InsuranceManagerActivity_ViewBinding implements Unbinder {
  private InsuranceManagerActivity target;

  /**
   * Kept so unbind() can detach the listener after it has cleared target.btnOrder.
   */
  private View btnOrderView;

  @UiThread
  public InsuranceManagerActivity_ViewBinding(InsuranceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceManagerActivity_ViewBinding(final InsuranceManagerActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws if the layout has no R.id.refresh view or if that view is not a
    // TwinklingRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", Button.class);
    btnOrderView = view;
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
    InsuranceManagerActivity target = this.target;
    // target being null means unbind() already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnOrder = null;

    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
