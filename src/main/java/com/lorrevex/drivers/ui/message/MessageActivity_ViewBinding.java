/*
 * Connects MessageActivity's two view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorrevex.drivers.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.refresh.RefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception naming the field.
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msgRecyclerView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msgRefreshLayout, "field 'msgRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecyclerView = null;
    target.msgRefreshLayout = null;
  }
}
