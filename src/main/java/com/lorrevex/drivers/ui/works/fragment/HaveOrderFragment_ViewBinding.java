/*
 * Binds HaveOrderFragment's root RelativeLayout from the fragment's view, and clears it again on
 * unbind.
 */
package com.lorrevex.drivers.ui.works.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class HaveOrderFragment_ViewBinding implements Unbinder {
  private HaveOrderFragment target;

  /**
   * Throws if fragment_have_order is missing from source or is not a RelativeLayout.
   */
  @UiThread
  public HaveOrderFragment_ViewBinding(HaveOrderFragment target, View source) {
    this.target = target;

    target.haveOrderLayout = Utils.findRequiredViewAsType(source, R.id.fragment_have_order, "field 'haveOrderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveOrderFragment target = this.target;
    // Target is nulled after this check, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haveOrderLayout = null;
  }
}
