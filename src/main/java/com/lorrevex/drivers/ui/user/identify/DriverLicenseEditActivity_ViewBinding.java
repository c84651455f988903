/*
 * Connects DriverLicenseEditActivity's fields to views in its layout and routes taps on nine views
 * to the activity's single onClick(View). The constructor finds each view by id under a root view,
 * casts it to the field's type and, for clickable views, attaches a debouncing listener that
 * forwards to target.onClick. Each clickable view is also kept in a private field for unbind.
 * Besides the inputs and the confirm button, this screen binds a tip text, retake labels and
 * per-side icons, so the activity can change them. unbind clears everything and may run only once
 * per binding.
 */
package com.lorrevex.drivers.ui.user.identify;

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

public class DriverLicenseEditActivity_ViewBinding implements Unbinder {
  private DriverLicenseEditActivity target;

  /**
   * These hold each click-target view only so unbind can detach its listener; the face and back
   * frames have no activity field at all.
   */
  private View confirmView;

  private View typeView;

  private View firstView;

  private View startView;

  private View endView;

  private View faceAgainView;

  private View backAgainView;

  private View faceRlView;

  private View backRlView;

  @UiThread
  public DriverLicenseEditActivity_ViewBinding(DriverLicenseEditActivity target) {
    // Uses the window's decor view as the root; the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLicenseEditActivity_ViewBinding(final DriverLicenseEditActivity target, View source) {
    this.target = target;

    View view;
    // The two licence images are display-only here; taps are taken by the surrounding frames bound
    // at the end.
    target.idFace = Utils.findRequiredViewAsType(source, R.id.driver_license_face, "field 'idFace'", ImageView.class);
    target.idBack = Utils.findRequiredViewAsType(source, R.id.driver_license_back, "field 'idBack'", ImageView.class);
    // The confirm button is kept as a Button field, so the activity can change it, and it also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores taps that arrive before an earlier tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the sources apart
        // by view id.
        target.onClick(p0);
      }
    });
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
    // The code input and tip text are bound for content only, with no listener.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.item_identify_code, "field 'etCode'", EditText.class);
    // A required lookup throws, with the quoted field description in its message, if the id is
    // missing or the view is not a TextView.
    target.id_driver_tip = Utils.findRequiredViewAsType(source, R.id.id_driver_tip, "field 'id_driver_tip'", TextView.class);
    // The retake views are stored as TextView fields as well as click targets, so the activity can
    // both restyle them and react to taps.
    view = Utils.findRequiredView(source, R.id.driver_license_face_again, "field 'driver_license_face_again' and method 'onClick'");
    target.driver_license_face_again = Utils.castView(view, R.id.driver_license_face_again, "field 'driver_license_face_again'", TextView.class);
    faceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_license_back_again, "field 'driver_license_back_again' and method 'onClick'");
    target.driver_license_back_again = Utils.castView(view, R.id.driver_license_back_again, "field 'driver_license_back_again'", TextView.class);
    backAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The side icons are bound for display only, with no listener.
    target.driver_license_face_icon = Utils.findRequiredViewAsType(source, R.id.driver_license_face_icon, "field 'driver_license_face_icon'", ImageView.class);
    target.driver_license_back_icon = Utils.findRequiredViewAsType(source, R.id.driver_license_back_icon, "field 'driver_license_back_icon'", ImageView.class);
    // The face and back frames are click-only, held just in private fields for unbinding.
    view = Utils.findRequiredView(source, R.id.driver_license_face_rl, "method 'onClick'");
    faceRlView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverLicenseEditActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind runs, every bound field on the activity reads null, so code that runs later must
    // not use them.
    target.idFace = null;
    target.idBack = null;
    target.btnConfirm = null;
    target.etName = null;
    target.etNum = null;
    target.etType = null;
    target.etFirst = null;
    target.etStart = null;
    target.etEnd = null;
    target.etCode = null;
    target.id_driver_tip = null;
    target.driver_license_face_again = null;
    target.driver_license_back_again = null;
    target.driver_license_face_icon = null;
    target.driver_license_back_icon = null;

    // Detaching each listener removes the view's reference back to the activity through the
    // anonymous listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    firstView.setOnClickListener(null);
    firstView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    faceAgainView.setOnClickListener(null);
    faceAgainView = null;
    backAgainView.setOnClickListener(null);
    backAgainView = null;
    faceRlView.setOnClickListener(null);
    faceRlView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
