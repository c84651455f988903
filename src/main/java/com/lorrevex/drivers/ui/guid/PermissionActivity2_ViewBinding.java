/*
 * Binds the think, agreement and service buttons of PermissionActivity2 to its onClick, wrapping
 * each in a debouncing listener, and detaches them again in unbind. The confirm button is not
 * bound here, because its clicks go through the activity's Rx subscription.
 */
package com.lorrevex.drivers.ui.guid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class PermissionActivity2_ViewBinding implements Unbinder {
  private PermissionActivity2 target;

  private View btnThink;

  private View btnAgreement;

  private View btnService;

  @UiThread
  public PermissionActivity2_ViewBinding(PermissionActivity2 target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity2_ViewBinding(final PermissionActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_think, "method 'onClick'");
    btnThink = view;
    // The debouncing wrapper drops a click that follows too closely on another, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    btnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onClick'");
    btnService = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnThink.setOnClickListener(null);
    btnThink = null;
    btnAgreement.setOnClickListener(null);
    btnAgreement = null;
    btnService.setOnClickListener(null);
    btnService = null;
  }
}
