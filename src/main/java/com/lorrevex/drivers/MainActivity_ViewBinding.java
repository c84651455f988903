/*
 * ButterKnife binding for MainActivity. The constructor finds the tab layout, the pager, the user
 * and message icons and the message dot in the root view and assigns them to the activity's
 * fields. Clicks on the two icons go to target.onClick through debouncing listeners. unbind undoes
 * all of this exactly once: it nulls the fields and removes the listeners. A second call throws
 * IllegalStateException.
 */
package com.lorrevex.drivers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.BanViewPager;
import com.lorrevex.drivers.widget.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewIvUser;

  private View viewIvMsg;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not found, and the quoted description is put in the
    // message, so a field is never silently left null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BanViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    // The view is kept so that unbind can remove its listener after the activity's fields have
    // been cleared.
    viewIvUser = view;
    // The debouncing listener filters out rapid repeated clicks before it calls doClick, so one
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgDot = Utils.findRequiredView(source, R.id.msgDot, "field 'msgDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a second unbind fails on the check above
    // instead of touching views again.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivUser = null;
    target.ivMsg = null;
    target.msgDot = null;

    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
  }
}
