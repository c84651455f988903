/*
 * Connects WorksFragment's annotated fields and click method to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * also gives four views a debouncing listener that forwards to WorksFragment.onClick. Those
 * clickable views are kept in fields here so unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.lorrevex.drivers.ui.works.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class WorksFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference, and a null target marks the bindings as already released.
   */
  private WorksFragment target;

  /**
   * These clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131230984;

  private View view2131231002;

  private View view2131230976;

  private View view2131230958;

  @UiThread
  public WorksFragment_ViewBinding(final WorksFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with a message naming the field, instead of
    // leaving the field null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_works_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_works_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_works_order_layout, "field 'orderLayoutBtn' and method 'onClick'");
    target.orderLayoutBtn = Utils.castView(view, R.id.fragment_works_order_layout, "field 'orderLayoutBtn'", RelativeLayout.class);
    view2131230984 = view;
    // The debouncing listener ignores further clicks until the next main-thread message runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSelectImg = Utils.findRequiredViewAsType(source, R.id.fragment_works_img_layout, "field 'orderSelectImg'", ImageView.class);
    target.driverOutCarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sit_driving_layout, "field 'driverOutCarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.have_order_into_order, "field 'intoOrder' and method 'onClick'");
    target.intoOrder = Utils.castView(view, R.id.have_order_into_order, "field 'intoOrder'", TextView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stopDriveTip = Utils.findRequiredViewAsType(source, R.id.fragment_sit_stop_drive_tip, "field 'stopDriveTip'", TextView.class);
    // These two views only carry the click handler; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fragment_sit_setting, "method 'onClick'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_sit_go_driving, "method 'onClick'");
    view2131230958 = view;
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
    WorksFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.orderLayoutBtn = null;
    target.orderSelectImg = null;
    target.driverOutCarLayout = null;
    target.intoOrder = null;
    target.stopDriveTip = null;

    // The listeners are removed so these views no longer call back into the fragment.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
