/*
 * Connects PermissionActivity's three permission layouts and four buttons to the activity, and
 * undoes this in unbind. The constructor looks up each required view in the source, by default the
 * window's decor view, assigns the layouts to the activity's fields, and sends clicks on all four
 * buttons to the one onClick method through DebouncingOnClickListener, which drops rapid repeat
 * clicks. The button views are kept in private fields so that unbind can remove their listeners,
 * and unbind clears them along with the layout fields.
 */
package com.lorrevex.drivers.ui.guid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  /**
   * Kept only for unbind, which needs the view in order to clear its listener.
   */
  private View viewBtnAgreement;

  private View viewBtnConfirm;

  private View viewBtnService;

  private View viewBtnThink;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    // Reused for each button lookup before the view is stored in its own field.
    View view;
    target.permissionStoreLayout = Utils.findRequiredViewAsType(source, R.id.permission_store, "field 'permissionStoreLayout'", RelativeLayout.class);
    target.permissionDeviceLayout = Utils.findRequiredViewAsType(source, R.id.permission_device, "field 'permissionDeviceLayout'", RelativeLayout.class);
    target.permissionLocationLayout = Utils.findRequiredViewAsType(source, R.id.permission_location, "field 'permissionLocationLayout'", RelativeLayout.class);
    // The description names the bound method, so the error for a missing view points to onClick.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    viewBtnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share onClick, which must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onClick'");
    viewBtnService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_think, "method 'onClick'");
    viewBtnThink = view;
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
    PermissionActivity target = this.target;
    // Guards against a second unbind; target is set to null before any fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionStoreLayout = null;
    target.permissionDeviceLayout = null;
    target.permissionLocationLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    viewBtnAgreement.setOnClickListener(null);
    viewBtnAgreement = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnService.setOnClickListener(null);
    viewBtnService = null;
    viewBtnThink.setOnClickListener(null);
    viewBtnThink = null;
  }
}
