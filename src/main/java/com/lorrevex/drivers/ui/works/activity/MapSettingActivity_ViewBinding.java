/*
 * Looks up MapSettingActivity's tvCarNumber view and assigns it to the field, then clears the
 * field again on unbind.
 */
package com.lorrevex.drivers.ui.works.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class MapSettingActivity_ViewBinding implements Unbinder {
  private MapSettingActivity target;

  @UiThread
  public MapSettingActivity_ViewBinding(MapSettingActivity target) {
    // With no explicit root, views are found under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSettingActivity_ViewBinding(MapSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing or the view is
    // not a TextView.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
  }
}
