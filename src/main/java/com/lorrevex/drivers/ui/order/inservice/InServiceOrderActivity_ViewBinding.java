/*
 * Looks up the in-service order screen's views by resource id, stores them in the activity's
 * fields, and routes clicks on fourteen of them to the activity's single onClick. Binding happens
 * once, on the UI thread, after the activity's content has been set. unbind then clears the
 * activity fields and detaches every listener, and it may be called only once. Views that only
 * carry a click handler are kept in this object's own fields so their listeners can still be
 * removed later.
 */
package com.lorrevex.drivers.ui.order.inservice;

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
import com.baidu.mapapi.map.MapView;

public class InServiceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private InServiceOrderActivity target;

  /**
   * Each view that received a click listener is kept here, including ones the activity has no
   * field for, so unbind can remove the listener; without these, views bound only for clicks could
   * not be reached again.
   */
  private View orderEndView;
  private View orderEndSignView;
  private View tvLimitView;
  private View tvTrafficView;
  private View tvSettingView;
  private View tvHighView;
  private View tvAlongWayView;
  private View freshLayoutView;
  private View inServiceLookOrderView;
  private View waitingServicePhoneView;
  private View waitingServicePhoneImgView;
  private View tvLocationView;
  private View inServiceAddressImgView;
  private View inServiceAddressImgTextView;

  @UiThread
  public InServiceOrderActivity_ViewBinding(InServiceOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InServiceOrderActivity_ViewBinding(final InServiceOrderActivity target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener: found once, cast
    // into the field, remembered in its own field and given a listener.
    View view;
    // Each required lookup throws if the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.freshImage = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'freshImage'", ImageView.class);
    target.freshTime = Utils.findRequiredViewAsType(source, R.id.fresh_time, "field 'freshTime'", TextView.class);
    target.serviceOrderTopLayout = Utils.findRequiredViewAsType(source, R.id.in_service_order_top, "field 'serviceOrderTopLayout'", RelativeLayout.class);
    target.serviceOrderSn = Utils.findRequiredViewAsType(source, R.id.in_service_order, "field 'serviceOrderSn'", TextView.class);
    target.serviceTargetAddress = Utils.findRequiredViewAsType(source, R.id.in_service_target_address, "field 'serviceTargetAddress'", TextView.class);
    target.serviceWorkType = Utils.findRequiredViewAsType(source, R.id.in_service_work_type, "field 'serviceWorkType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.in_service_order_end, "field 'orderEndBtn' and method 'onClick'");
    // castView also fails if the found view is not a TextView.
    target.orderEndBtn = Utils.castView(view, R.id.in_service_order_end, "field 'orderEndBtn'", TextView.class);
    orderEndView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on the end button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view to the same onClick, so the activity has to
        // tell the buttons apart by that view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_service_order_end_sign, "field 'orderEndSignBtn' and method 'onClick'");
    target.orderEndSignBtn = Utils.castView(view, R.id.in_service_order_end_sign, "field 'orderEndSignBtn'", TextView.class);
    orderEndSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The line and space views get no listener, so no matching reference is kept for unbind.
    target.orderEndLine = Utils.findRequiredView(source, R.id.in_service_order_end_line, "field 'orderEndLine'");
    target.orderEndSpace = Utils.findRequiredView(source, R.id.in_service_order_end_space, "field 'orderEndSpace'");
    view = Utils.findRequiredView(source, R.id.tvLimit, "field 'tvLimit' and method 'onClick'");
    target.tvLimit = Utils.castView(view, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    tvLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTraffic, "field 'tvTraffic' and method 'onClick'");
    target.tvTraffic = Utils.castView(view, R.id.tvTraffic, "field 'tvTraffic'", TextView.class);
    tvTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id tvHigh fills the field tvHighCost; renaming either side must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.tvHigh, "field 'tvHighCost' and method 'onClick'");
    target.tvHighCost = Utils.castView(view, R.id.tvHigh, "field 'tvHighCost'", TextView.class);
    tvHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlongWay, "field 'tvAlongWay' and method 'onClick'");
    target.tvAlongWay = Utils.castView(view, R.id.tvAlongWay, "field 'tvAlongWay'", TextView.class);
    tvAlongWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The map view is only stored; it takes no click listener here.
    target.bMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'bMapView'", MapView.class);
    // From here on, views are bound only for clicks: the activity gets no field for them, and the
    // saved reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.freshLayout, "method 'onClick'");
    freshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_service_look_order, "method 'onClick'");
    inServiceLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_service_phone, "method 'onClick'");
    waitingServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waiting_service_phone_img, "method 'onClick'");
    waitingServicePhoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "method 'onClick'");
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_service_address_img, "method 'onClick'");
    inServiceAddressImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_service_address_img_text, "method 'onClick'");
    inServiceAddressImgTextView = view;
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
    // Copies target to a local and nulls the field first, so a repeated unbind throws instead of
    // touching views that were already cleared.
    InServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen view fields on the activity so it holds no views after unbinding.
    target.freshImage = null;
    target.freshTime = null;
    target.serviceOrderTopLayout = null;
    target.serviceOrderSn = null;
    target.serviceTargetAddress = null;
    target.serviceWorkType = null;
    target.orderEndBtn = null;
    target.orderEndSignBtn = null;
    target.orderEndLine = null;
    target.orderEndSpace = null;
    target.tvLimit = null;
    target.tvTraffic = null;
    target.tvSetting = null;
    target.tvHighCost = null;
    target.tvAlongWay = null;
    target.bMapView = null;

    // Each anonymous listener captured the activity, so removing it from its view releases that
    // reference; the view field is then nulled as well.
    orderEndView.setOnClickListener(null);
    orderEndView = null;
    orderEndSignView.setOnClickListener(null);
    orderEndSignView = null;
    tvLimitView.setOnClickListener(null);
    tvLimitView = null;
    tvTrafficView.setOnClickListener(null);
    tvTrafficView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvHighView.setOnClickListener(null);
    tvHighView = null;
    tvAlongWayView.setOnClickListener(null);
    tvAlongWayView = null;
    freshLayoutView.setOnClickListener(null);
    freshLayoutView = null;
    inServiceLookOrderView.setOnClickListener(null);
    inServiceLookOrderView = null;
    waitingServicePhoneView.setOnClickListener(null);
    waitingServicePhoneView = null;
    waitingServicePhoneImgView.setOnClickListener(null);
    waitingServicePhoneImgView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    inServiceAddressImgView.setOnClickListener(null);
    inServiceAddressImgView = null;
    inServiceAddressImgTextView.setOnClickListener(null);
    inServiceAddressImgTextView = null;
  }
}
