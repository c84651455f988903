/*
 * Attaches PhotoViewActivity's preview image field and its cancel and confirm buttons to views
 * found by id, and detaches them on unbind. A lookup fails if a required view is missing or has
 * the wrong type. Both buttons forward clicks through a debouncing listener to the activity's
 * onClick, which tells them apart by id. unbind clears the target first so a second call throws,
 * then nulls the image field and removes both listeners.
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

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Kept so unbind can detach their click listeners.
   */
  private View photoCancelView;
  private View photoConfirmView;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_cancel, "method 'onClick'");
    photoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_confirm, "method 'onClick'");
    photoConfirmView = view;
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
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;

    photoCancelView.setOnClickListener(null);
    photoCancelView = null;
    photoConfirmView.setOnClickListener(null);
    photoConfirmView = null;
  }
}
