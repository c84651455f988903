/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in the source view and writes the typed view into the activity's
 * field. For clickable ids it attaches a debounced listener that forwards to the activity's single
 * onClick switch. Each clickable view is also kept in a private field so that unbind can detach
 * its listener later; unbind clears both the activity's fields and these listeners and may run
 * only once.
 */
package com.lorrevex.drivers.ui.user.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivCancelPhoneView;

  private View ivCancelView;

  private View ivOpenEyeView;

  private View btnLoginView;

  private View ivChooseView;

  private View loginLogoView;

  private View tvFgtPassView;

  private View tvUserAgreementView;

  private View tvRegisterNewView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // view is reused for each lookup. findRequiredView fails when an id is absent, so a layout
    // missing any of these ids fails at bind time rather than at the first click.
    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast to its type for the
    // field, and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ivCancel_phone, "field 'ivCancelPhone' and method 'onClick'");
    target.ivCancelPhone = Utils.castView(view, R.id.ivCancel_phone, "field 'ivCancelPhone'", ImageView.class);
    ivCancelPhoneView = view;
    // Each listener forwards the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpenEye, "field 'ivOpenEye' and method 'onClick'");
    target.ivOpenEye = Utils.castView(view, R.id.ivOpenEye, "field 'ivOpenEye'", ImageView.class);
    ivOpenEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChoose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = Utils.castView(view, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvBaseUrl is bound only as a field and gets no listener.
    target.tvBaseUrl = Utils.findRequiredViewAsType(source, R.id.tvBaseUrl, "field 'tvBaseUrl'", TextView.class);
    // The remaining four ids carry only the click handler: no activity field, just a private
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.login_logo, "method 'onClick'");
    loginLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFgtPass, "method 'onClick'");
    tvFgtPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegisterNew, "method 'onClick'");
    tvRegisterNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so any later use of them in the activity sees null.
    target.etUserName = null;
    target.etPassword = null;
    target.ivCancelPhone = null;
    target.ivCancel = null;
    target.ivOpenEye = null;
    target.btnLogin = null;
    target.ivChoose = null;
    target.tvBaseUrl = null;

    // Detaches each listener, so the views no longer reach the activity through the forwarding
    // callbacks.
    ivCancelPhoneView.setOnClickListener(null);
    ivCancelPhoneView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivOpenEyeView.setOnClickListener(null);
    ivOpenEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    loginLogoView.setOnClickListener(null);
    loginLogoView = null;
    tvFgtPassView.setOnClickListener(null);
    tvFgtPassView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvRegisterNewView.setOnClickListener(null);
    tvRegisterNewView = null;
  }
}
