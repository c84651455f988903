/*
 * Binds the settings activity's layout views into its fields and routes clicks on three of them to
 * the activity's onClick. The one-argument constructor looks the views up under the window's decor
 * view, and the two-argument one does the actual binding. Each lookup is required, so a view
 * missing from the layout fails the whole binding. unbind clears every field, detaches the three
 * click listeners and can run only once per binding.
 */
package com.lorrevex.drivers.ui.works.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.baidu.mapapi.map.MapView;

public class WorksSettingActivity_ViewBinding implements Unbinder {
  private WorksSettingActivity target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view2131231073;

  private View view2131231842;

  private View view2131230796;

  @UiThread
  public WorksSettingActivity_ViewBinding(WorksSettingActivity target) {
    // The decor view holds the views only after the activity has set its content view, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksSettingActivity_ViewBinding(final WorksSettingActivity target, View source) {
    this.target = target;

    View view;
    target.worksDistance = Utils.findRequiredViewAsType(source, R.id.works_setting_distance, "field 'worksDistance'", EditText.class);
    target.worksOutCarAddress = Utils.findRequiredViewAsType(source, R.id.works_setting_address, "field 'worksOutCarAddress'", EditText.class);
    // The lookup and the cast are separate steps because the same view is both stored in the field
    // and given a listener; the description names both, so a missing-view error says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.item_identify_area, "field 'worksOutCarArea' and method 'onClick'");
    target.worksOutCarArea = Utils.castView(view, R.id.item_identify_area, "field 'worksOutCarArea'", TextView.class);
    view2131231073 = view;
    // The debouncing listener drops a rapid repeat tap, so onClick is not called twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same target.onClick, so the activity must tell them
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    target.worksAddTime = Utils.findRequiredViewAsType(source, R.id.works_setting_add_time, "field 'worksAddTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.works_setting_add_area, "field 'worksAddArea' and method 'onClick'");
    target.worksAddArea = Utils.castView(view, R.id.works_setting_add_area, "field 'worksAddArea'", TextView.class);
    view2131231842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingTimeSwitch = Utils.findRequiredViewAsType(source, R.id.works_setting_time, "field 'settingTimeSwitch'", Switch.class);
    target.settingAreaSwitch = Utils.findRequiredViewAsType(source, R.id.works_setting_area, "field 'settingAreaSwitch'", Switch.class);
    target.settingTimeRecycler = Utils.findRequiredViewAsType(source, R.id.works_setting_time_recycler, "field 'settingTimeRecycler'", RecyclerView.class);
    target.settingAreaRecycler = Utils.findRequiredViewAsType(source, R.id.works_setting_area_recycler, "field 'settingAreaRecycler'", RecyclerView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.works_setting_address_detail, "field 'addressDetail'", TextView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'bMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksSettingActivity target = this.target;
    // A second call finds target already null and throws, so unbind works at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failure partway through still
    // leaves the binding marked as cleared.
    this.target = null;

    target.worksDistance = null;
    target.worksOutCarAddress = null;
    target.worksOutCarArea = null;
    target.worksAddTime = null;
    target.worksAddArea = null;
    target.settingTimeSwitch = null;
    target.settingAreaSwitch = null;
    target.settingTimeRecycler = null;
    target.settingAreaRecycler = null;
    target.addressDetail = null;
    target.btn_search = null;
    target.btn_next = null;
    target.bMapView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231842.setOnClickListener(null);
    view2131231842 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}
