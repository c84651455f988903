/*
 * Binds AboutsActivity's one TextView, tvContent, and clears it again on unbind. The one-argument
 * constructor searches the window's decor view, so the content layout must be set before binding.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class AboutsActivity_ViewBinding implements Unbinder {
  private AboutsActivity target;

  @UiThread
  public AboutsActivity_ViewBinding(AboutsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutsActivity_ViewBinding(AboutsActivity target, View source) {
    this.target = target;

    // Throws at bind time if R.id.tvContent is missing or is not a TextView, and names the field
    // in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutsActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
