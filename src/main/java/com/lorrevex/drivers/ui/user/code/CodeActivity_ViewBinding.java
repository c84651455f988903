/*
 * Binds CodeActivity's fields to its layout views, wires the register and code buttons to its
 * onClick, and undoes all of this in unbind. Each lookup is required, so a missing view id fails
 * at binding time. The clickable views are kept in their own fields so their listeners can be
 * removed later.
 */
package com.lorrevex.drivers.ui.user.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.utils.CountdownTextViewCode;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View btnRegisterView;

  private View tvCodeView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // One lookup both fills btnRegister and receives the click listener. The debouncing listener
    // drops rapid repeat taps before they reach onClick.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountdownTextViewCode.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnRegister = null;
    target.tvCode = null;
    target.tvTip = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
