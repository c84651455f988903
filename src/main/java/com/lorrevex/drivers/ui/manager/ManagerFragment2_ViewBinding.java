/*
 * Binds ManagerFragment2's tab layout and pager from the inflated view and clears them on unbind.
 * The constructor fails fast through findRequiredViewAsType if either id is missing or has the
 * wrong type.
 */
package com.lorrevex.drivers.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class ManagerFragment2_ViewBinding implements Unbinder {
  private ManagerFragment2 target;

  @UiThread
  public ManagerFragment2_ViewBinding(ManagerFragment2 target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or mismatched.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_works_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_works_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment2 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
