/*
 * Connects MsgDetailsActivity's tvTitle and tvDetails fields to the views with those ids and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.lorrevex.drivers.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class MsgDetailsActivity_ViewBinding implements Unbinder {
  private MsgDetailsActivity target;

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, fails here with an exception naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetails = null;
  }
}
