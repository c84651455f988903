/*
 * Connects ForgetPassActivity's annotated fields to views found by id in a source view, and routes
 * clicks on four of them to the activity's onClick. For btnConfirm, tvCode, ivOpenEye and
 * ivOpenEyeNew, the constructor also keeps the view in a field and installs a
 * DebouncingOnClickListener. unbind() reverses this: it nulls every field on the activity, removes
 * the four listeners and drops its own references. unbind() may run only once.
 */
package com.lorrevex.drivers.ui.user.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.utils.CountdownTextViewCode;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value here is how a second unbind is detected.
   */
  private ForgetPassActivity target;

  /**
   * Each holds one of the four clickable views so unbind() can remove its listener.
   */
  private View view2131230784;
  private View view2131231682;
  private View view2131231195;
  private View view2131231196;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The single-argument form looks up every id in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or has another type. The
    // description string names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    // Clickable views are found first, then cast, then saved, and then a listener is set. The
    // description names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131230784 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountdownTextViewCode.class);
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivOpenEye, "field 'ivOpenEye' and method 'onClick'");
    target.ivOpenEye = Utils.castView(view, R.id.ivOpenEye, "field 'ivOpenEye'", ImageView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpenEyeNew, "field 'ivOpenEyeNew' and method 'onClick'");
    target.ivOpenEyeNew = Utils.castView(view, R.id.ivOpenEyeNew, "field 'ivOpenEyeNew'", ImageView.class);
    view2131231196 = view;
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
    ForgetPassActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPass = null;
    target.etNewPass = null;
    target.btnConfirm = null;
    target.tvCode = null;
    target.tvTip = null;
    target.ivOpenEye = null;
    target.ivOpenEyeNew = null;

    // Removing each listener means the views no longer reference the activity through these
    // anonymous classes.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
  }
}
