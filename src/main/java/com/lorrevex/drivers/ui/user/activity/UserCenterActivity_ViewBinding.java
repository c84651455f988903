/*
 * Binds the user-center screen's view fields and click handlers to views under a root view, and
 * undoes that binding later. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. For each clickable view it also keeps the view in a
 * private field and installs a debouncing listener that forwards to the activity's single
 * onClick(View). unbind() reverses this: it clears the activity's view fields, detaches every
 * listener and drops the kept views. Construct it only after the activity's layout is in place;
 * unbind() works once per instance.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.CircleImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as cleared and makes a second unbind()
   * throw.
   */
  private UserCenterActivity target;

  /**
   * Each of these sixteen View fields keeps one click-bound view, so that unbind() can remove its
   * listener even when the activity has no field for that view.
   */
  private View view2131231217;

  private View view2131231207;

  private View view2131231214;

  private View view2131231715;

  private View view2131231714;

  private View view2131231513;

  private View view2131231670;

  private View view2131231526;

  private View view2131231510;

  private View view2131231514;

  private View view2131231509;

  private View view2131231516;

  private View view2131231515;

  private View view2131231521;

  private View view2131231512;

  private View view2131231519;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the layout must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, then copied into its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", NestedScrollView.class);
    // Looked up once and then cast, so the field and the click listener share the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    view2131231217 = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this constructor calls the same target.onClick, which has to tell the
        // views apart by the id of v.
        target.onClick(v);
      }
    });
    target.tcTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tcTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tvAllTime, "field 'tvAllTime'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.tvBaseUrl = Utils.findRequiredViewAsType(source, R.id.tvBaseUrl, "field 'tvBaseUrl'", TextView.class);
    target.identifyStatus = Utils.findRequiredViewAsType(source, R.id.user_center_identify_status, "field 'identifyStatus'", TextView.class);
    target.carStatus = Utils.findRequiredViewAsType(source, R.id.user_center_car_status, "field 'carStatus'", TextView.class);
    // This view is bound only for its click and has no field on the activity, so it is kept only
    // in view2131231214 for unbind().
    view = Utils.findRequiredView(source, R.id.iv_messagelist, "method 'onClick'");
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "method 'onClick'");
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyCars, "method 'onClick'");
    view2131231714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reFeedback, "method 'onClick'");
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarMachine, "method 'onClick'");
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reZhAq, "method 'onClick'");
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAppHelp, "method 'onClick'");
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reLawRule, "method 'onClick'");
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAbouts, "method 'onClick'");
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reLoginOut, "method 'onClick'");
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reLawRule2, "method 'onClick'");
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reSetting, "method 'onClick'");
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reConnectKf, "method 'onClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rePermission, "method 'onClick'");
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before any cleanup, so the instance counts as
    // unbound from this point on.
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that runs after unbind() must not
    // use them.
    target.refreshLayout = null;
    target.userLayout = null;
    target.ivLeft = null;
    target.tcTitle = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvAllOrder = null;
    target.tvAllTime = null;
    target.tvVersionCode = null;
    target.tvBaseUrl = null;
    target.identifyStatus = null;
    target.carStatus = null;

    // Detaching each listener drops the anonymous listener that holds the activity; the kept view
    // reference is cleared right after.
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
    view2131231714.setOnClickListener(null);
    view2131231714 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
  }
}
