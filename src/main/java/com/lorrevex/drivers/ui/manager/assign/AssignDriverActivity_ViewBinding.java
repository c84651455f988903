/*
 * Wires AssignDriverActivity to its inflated layout. The constructor finds each required view
 * under the source view, fills the activity's six view fields, and attaches debounced click
 * listeners on four views that forward to the activity's onClick. unbind undoes this by nulling
 * the fields and detaching the listeners, and it may run only once.
 */
package com.lorrevex.drivers.ui.manager.assign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class AssignDriverActivity_ViewBinding implements Unbinder {
  private AssignDriverActivity target;

  private View tvCityNameView;
  private View btnOrderView;
  private View ivCancelView;
  private View tvSearchView;

  @UiThread
  public AssignDriverActivity_ViewBinding(AssignDriverActivity target) {
    // With no source view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignDriverActivity_ViewBinding(final AssignDriverActivity target, View source) {
    this.target = target;

    View view;
      // findRequiredView throws if the id is absent, and the description string names the field
      // and method in that error.
      view = Utils.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onClick'");
      target.tvCityName = Utils.castView(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
      tvCityNameView = view;
      // The debouncing listener drops rapid repeat taps before anything reaches onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    target.editInput = Utils.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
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
    target.reTop = Utils.findRequiredViewAsType(source, R.id.reTop, "field 'reTop'", RelativeLayout.class);
    target.reSelectCity = Utils.findRequiredViewAsType(source, R.id.reSelectCity, "field 'reSelectCity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    tvSearchView = view;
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
    AssignDriverActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.editInput = null;
    target.recyclerView = null;
    target.btnOrder = null;
    target.reTop = null;
    target.reSelectCity = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
