/*
 * Connects DriverLicenseActivity's fields to views in its layout and routes taps on ten views to
 * the activity's single onClick(View). The constructor finds each view by id under a root view,
 * casts it to the field's type and, for clickable views, attaches a debouncing listener that
 * forwards to target.onClick. Each clickable view is also kept in a private field so that unbind
 * can later remove its listener. unbind then clears the references in both directions and may run
 * only once per binding.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.utils.CountdownTextViewCode;

public class DriverLicenseActivity_ViewBinding implements Unbinder {
  private DriverLicenseActivity target;

  /**
   * The click-target views are kept here only so unbind can detach their listeners; the face and
   * back frames, both retake views and the confirm button have no field on the activity.
   */
  private View codeView;

  private View typeView;

  private View firstView;

  private View startView;

  private View endView;

  private View faceRlView;

  private View faceAgainView;

  private View backRlView;

  private View backAgainView;

  private View confirmView;

  @UiThread
  public DriverLicenseActivity_ViewBinding(DriverLicenseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLicenseActivity_ViewBinding(final DriverLicenseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type, and the quoted text names the field in that error.
    target.item_identify_code2_layout = Utils.findRequiredViewAsType(source, R.id.item_identify_code2_layout, "field 'item_identify_code2_layout'", RelativeLayout.class);
    target.item_identify_code2 = Utils.findRequiredViewAsType(source, R.id.item_identify_code2, "field 'item_identify_code2'", EditText.class);
    // btnCode is both a field and a click target, so the view is found once, cast to
    // CountdownTextViewCode, and given the listener as well.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.tvCode, "field 'btnCode'", CountdownTextViewCode.class);
    codeView = view;
    // The debouncing listener ignores taps that arrive before an earlier tap has been handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity has to tell the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    // The two licence images and the name and number inputs are bound for display and input only,
    // with no listener.
    target.idFace = Utils.findRequiredViewAsType(source, R.id.driver_license_face, "field 'idFace'", ImageView.class);
    target.idBack = Utils.findRequiredViewAsType(source, R.id.driver_license_back, "field 'idBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.item_identify_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.item_identify_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_identify_type, "field 'etType' and method 'onClick'");
    target.etType = Utils.castView(view, R.id.item_identify_type, "field 'etType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_first, "field 'etFirst' and method 'onClick'");
    target.etFirst = Utils.castView(view, R.id.item_identify_first, "field 'etFirst'", TextView.class);
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_start, "field 'etStart' and method 'onClick'");
    target.etStart = Utils.castView(view, R.id.item_identify_start, "field 'etStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_end, "field 'etEnd' and method 'onClick'");
    target.etEnd = Utils.castView(view, R.id.item_identify_end, "field 'etEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input is bound without a click handler, unlike the code button above it.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.item_identify_code, "field 'etCode'", EditText.class);
    // This view has no activity field; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.driver_license_face_rl, "method 'onClick'");
    faceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license_face_again, "method 'onClick'");
    faceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license_back_rl, "method 'onClick'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license_back_again, "method 'onClick'");
    backAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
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
    // target is read and cleared first, so a second unbind fails at once with
    // IllegalStateException instead of running again.
    DriverLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the activity reads null, so code that runs later must not
    // use them.
    target.item_identify_code2_layout = null;
    target.item_identify_code2 = null;
    target.btnCode = null;
    target.idFace = null;
    target.idBack = null;
    target.etName = null;
    target.etNum = null;
    target.etType = null;
    target.etFirst = null;
    target.etStart = null;
    target.etEnd = null;
    target.etCode = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener held.
    codeView.setOnClickListener(null);
    codeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    firstView.setOnClickListener(null);
    firstView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    faceRlView.setOnClickListener(null);
    faceRlView = null;
    faceAgainView.setOnClickListener(null);
    faceAgainView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    backAgainView.setOnClickListener(null);
    backAgainView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
