/*
 * Binds the waiting-order screen's views to fields of WaitingOrderActivity with Butter Knife and
 * sends taps on fourteen views to that activity's single onClick method. The constructor must run
 * on the UI thread once the layout is in place, because each lookup is required and fails on a
 * missing view or a wrong type. Seven of the clickable views have no field on the activity and are
 * kept only here. This lets unbind, which may run only once, detach every listener before the
 * activity's view fields are set to null.
 */
package com.lorrevex.drivers.ui.order.waiting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.CircleImageView;
import com.baidu.mapapi.map.MapView;

public class WaitingOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private WaitingOrderActivity target;

  /**
   * This field and each one below it keeps one clickable view so unbind can remove its listener;
   * the activity itself may have no field for that view.
   */
  private View view2131231819;

  private View view2131231820;

  private View view2131231822;

  private View view2131231706;

  private View view2131231770;

  private View view2131231756;

  private View view2131231664;

  private View view2131230989;

  private View view2131231829;

  private View view2131231833;

  private View view2131231834;

  private View view2131231708;

  private View view2131231826;

  private View view2131231827;

  @UiThread
  public WaitingOrderActivity_ViewBinding(WaitingOrderActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingOrderActivity_ViewBinding(final WaitingOrderActivity target, View source) {
    this.target = target;

    View view;
    // The refresh image and its time label are plain fields with no listener; the tap that
    // refreshes is bound on freshLayout further down.
    target.freshImage = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'freshImage'", ImageView.class);
    target.freshTime = Utils.findRequiredViewAsType(source, R.id.fresh_time, "field 'freshTime'", TextView.class);
    target.waitingOrderTopLayout = Utils.findRequiredViewAsType(source, R.id.waiting_order_top, "field 'waitingOrderTopLayout'", RelativeLayout.class);
    target.serviceOrderSn = Utils.findRequiredViewAsType(source, R.id.waiting_service_order, "field 'serviceOrderSn'", TextView.class);
    target.serviceOrderAvatar = Utils.findRequiredViewAsType(source, R.id.waiting_service_user_img, "field 'serviceOrderAvatar'", CircleImageView.class);
    target.servicePassengerName = Utils.findRequiredViewAsType(source, R.id.waiting_service_user_name, "field 'servicePassengerName'", TextView.class);
    target.servicePassengerType = Utils.findRequiredViewAsType(source, R.id.waiting_service_user_level, "field 'servicePassengerType'", TextView.class);
    target.serviceUpCarAddress = Utils.findRequiredViewAsType(source, R.id.waiting_service_address, "field 'serviceUpCarAddress'", TextView.class);
    target.serviceOrderStartTip = Utils.findRequiredViewAsType(source, R.id.waiting_service_bottom_left, "field 'serviceOrderStartTip'", TextView.class);
    target.serviceOrderWorkType = Utils.findRequiredViewAsType(source, R.id.waiting_service_work_type, "field 'serviceOrderWorkType'", TextView.class);
    // Found first as a plain View so the same object can be cast into the field and also kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.waiting_order_check, "field 'orderCheckBtn' and method 'onClick'");
    target.orderCheckBtn = Utils.castView(view, R.id.waiting_order_check, "field 'orderCheckBtn'", TextView.class);
    view2131231819 = view;
    // Like every listener in this binding, it forwards the tapped view to target.onClick, which
    // must tell the fourteen sources apart by that view; the debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_order_start, "field 'orderStartBtn' and method 'onClick'");
    target.orderStartBtn = Utils.castView(view, R.id.waiting_order_start, "field 'orderStartBtn'", TextView.class);
    view2131231820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sign-in start button is bound in the same way as the plain start button, and both lead
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.waiting_order_start_sign, "field 'orderStartSignBtn' and method 'onClick'");
    target.orderStartSignBtn = Utils.castView(view, R.id.waiting_order_start_sign, "field 'orderStartSignBtn'", TextView.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are kept as plain View with no cast, so any widget type in the layout is accepted
    // for them.
    target.orderStartLine = Utils.findRequiredView(source, R.id.waiting_order_start_line, "field 'orderStartLine'");
    target.orderStartSpace = Utils.findRequiredView(source, R.id.waiting_order_start_space, "field 'orderStartSpace'");
    view = Utils.findRequiredView(source, R.id.tvLimit, "field 'tvLimit' and method 'onClick'");
    target.tvLimit = Utils.castView(view, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view2131231706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTraffic, "field 'tvTraffic' and method 'onClick'");
    target.tvTraffic = Utils.castView(view, R.id.tvTraffic, "field 'tvTraffic'", TextView.class);
    view2131231770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    view2131231756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlongWay, "field 'tvAlongWay' and method 'onClick'");
    target.tvAlongWay = Utils.castView(view, R.id.tvAlongWay, "field 'tvAlongWay'", TextView.class);
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is bound only as a field; no click handler is attached to it.
    target.bMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'bMapView'", MapView.class);
    // From here on the views are bound for clicks only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.freshLayout, "method 'onClick'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_service_look_order, "method 'onClick'");
    view2131231829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone text and its icon are bound separately, and each passes its own view to onClick.
    view = Utils.findRequiredView(source, R.id.waiting_service_phone, "method 'onClick'");
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_service_phone_img, "method 'onClick'");
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "method 'onClick'");
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address icon and its text label are likewise two separate click sources for onClick.
    view = Utils.findRequiredView(source, R.id.waiting_service_address_img, "method 'onClick'");
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_service_address_img_text, "method 'onClick'");
    view2131231827 = view;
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
    WaitingOrderActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches every later call.
    this.target = null;

    // Setting the fields to null releases the activity's hold on the bound views.
    target.freshImage = null;
    target.freshTime = null;
    target.waitingOrderTopLayout = null;
    target.serviceOrderSn = null;
    target.serviceOrderAvatar = null;
    target.servicePassengerName = null;
    target.servicePassengerType = null;
    target.serviceUpCarAddress = null;
    target.serviceOrderStartTip = null;
    target.serviceOrderWorkType = null;
    target.orderCheckBtn = null;
    target.orderStartBtn = null;
    target.orderStartSignBtn = null;
    target.orderStartLine = null;
    target.orderStartSpace = null;
    target.tvLimit = null;
    target.tvTraffic = null;
    target.tvSetting = null;
    target.tvAlongWay = null;
    target.bMapView = null;

    // Each listener holds the activity through the captured target, so detaching it lets the view
    // drop that reference; the stored view is then nulled as well.
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
    view2131231820.setOnClickListener(null);
    view2131231820 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231706.setOnClickListener(null);
    view2131231706 = null;
    view2131231770.setOnClickListener(null);
    view2131231770 = null;
    view2131231756.setOnClickListener(null);
    view2131231756 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131231827.setOnClickListener(null);
    view2131231827 = null;
  }
}
