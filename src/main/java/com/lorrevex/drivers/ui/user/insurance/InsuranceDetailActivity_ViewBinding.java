/*
 * Binds the insurance detail screen's views into fields of the InsuranceDetailActivity passed in,
 * and sends taps on five views to that activity's one onClick(View) method. The constructor finds
 * each required view by id under the source root and casts it where the activity has a typed
 * field. It keeps its own reference to every clickable view so unbind() can detach the listeners
 * later. unbind() clears the activity's fields and these references, and it may run only once.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), and unbind() uses it to tell whether the
   * bindings were already cleared.
   */
  private InsuranceDetailActivity target;

  /**
   * Kept apart from target.ivTypeForce so unbind() can still remove the listener after it has
   * nulled the activity field.
   */
  private View ivTypeForceView;

  private View ivTypeBusinessView;

  private View btnOrderView;

  /**
   * The start and end time layouts have no activity field, so this reference and the one below are
   * the only handles unbind() has for clearing their listeners.
   */
  private View tvStartTimeLayoutView;

  private View tvEndTimeLayoutView;

  @UiThread
  public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target) {
    // Searches the window's decor view, so ids are looked up across the whole window, and the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivTipLayout = Utils.findRequiredViewAsType(source, R.id.ivTipLayout, "field 'ivTipLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_type_force, "field 'ivTypeForce' and method 'onClick'");
    target.ivTypeForce = Utils.castView(view, R.id.iv_type_force, "field 'ivTypeForce'", ImageView.class);
    ivTypeForceView = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, then passes the tapped view on. All five listeners call the same target.onClick, so
    // that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_business, "field 'ivTypeBusiness' and method 'onClick'");
    target.ivTypeBusiness = Utils.castView(view, R.id.iv_type_business, "field 'ivTypeBusiness'", ImageView.class);
    ivTypeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here, since the activity keeps no field for this layout.
    view = Utils.findRequiredView(source, R.id.tvStartTimeLayout, "method 'onClick'");
    tvStartTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeLayout, "method 'onClick'");
    tvEndTimeLayoutView = view;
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
    InsuranceDetailActivity target = this.target;
    // A second unbind() call finds target already null and fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTipLayout = null;
    target.ivTypeForce = null;
    target.ivTypeBusiness = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnOrder = null;

    // The listeners are removed as well as the fields nulled, because each anonymous listener
    // holds a reference to the activity.
    ivTypeForceView.setOnClickListener(null);
    ivTypeForceView = null;
    ivTypeBusinessView.setOnClickListener(null);
    ivTypeBusinessView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    tvStartTimeLayoutView.setOnClickListener(null);
    tvStartTimeLayoutView = null;
    tvEndTimeLayoutView.setOnClickListener(null);
    tvEndTimeLayoutView = null;
  }
}
