/*
 * Binds ManagerFragment's webView field to the R.id.webView view in the given root and nulls it
 * again on unbind; findRequiredViewAsType throws if that view is absent or not a WebView.
 */
package com.lorrevex.drivers.ui.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  @UiThread
  public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment target = this.target;
    // unbind works once: target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
