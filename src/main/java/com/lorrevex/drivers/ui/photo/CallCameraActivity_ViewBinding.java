/*
 * Connects CallCameraActivity's annotated fields and its click handler to views in the layout, and
 * undoes that on unbind. The one-argument constructor searches from the window's decor view, and
 * the two-argument one looks up the preview, crop container and crop image by id. A lookup fails
 * if a required view is missing or has the wrong type. The preview and the shutter button each
 * forward clicks through a debouncing listener to the activity's onClick, which tells them apart
 * by view id.
 */
package com.lorrevex.drivers.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.camera.CustomCameraPreview;

public class CallCameraActivity_ViewBinding implements Unbinder {
  private CallCameraActivity target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View cameraSurfaceView;
  private View callCameraStartView;

  @UiThread
  public CallCameraActivity_ViewBinding(CallCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallCameraActivity_ViewBinding(final CallCameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.camera_surface, "field 'customCameraPreview' and method 'onClick'");
    target.customCameraPreview = Utils.castView(view, R.id.camera_surface, "field 'customCameraPreview'", CustomCameraPreview.class);
    cameraSurfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.containerView = Utils.findRequiredView(source, R.id.camera_crop_container, "field 'containerView'");
    target.cropView = Utils.findRequiredViewAsType(source, R.id.camera_crop, "field 'cropView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.call_camera_start, "method 'onClick'");
    callCameraStartView = view;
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
    CallCameraActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customCameraPreview = null;
    target.containerView = null;
    target.cropView = null;

    // Removing the listeners drops the views' references to the activity.
    cameraSurfaceView.setOnClickListener(null);
    cameraSurfaceView = null;
    callCameraStartView.setOnClickListener(null);
    callCameraStartView = null;
  }
}
