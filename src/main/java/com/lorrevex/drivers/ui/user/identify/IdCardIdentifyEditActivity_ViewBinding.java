/*
 * Binds the identity-card editing screen's views into fields of the activity and sends their
 * clicks to the activity's single onClick method, then undoes all of it on unbind. The constructor
 * looks up each view by resource id under a source view, casts it to the field's widget type, and
 * stores it in the activity. Eleven clickable views also get a debouncing listener, and this
 * object keeps its own reference to each of them. unbind must run once after binding: it clears
 * the activity's fields and detaches every stored listener, and a second call throws
 * IllegalStateException.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class IdCardIdentifyEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private IdCardIdentifyEditActivity target;

  /**
   * These references exist only so unbind can remove click listeners later, because by then the
   * activity's matching fields have already been set to null.
   */
  private View idFaceView;
  private View idBackView;
  private View btnConfirmView;
  private View btnAgainView;
  private View etSexView;
  private View etBirthView;
  private View etAddressAreaView;
  private View etStartTimeView;
  private View etEndTimeView;
  private View drivingLicenseFaceAgainView;
  private View drivingLicenseBackAgainView;

  @UiThread
  public IdCardIdentifyEditActivity_ViewBinding(IdCardIdentifyEditActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardIdentifyEditActivity_ViewBinding(final IdCardIdentifyEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent under source. The description
    // string names the field and method, so that error message says which binding broke.
    view = Utils.findRequiredView(source, R.id.identify_id_face, "field 'idFace' and method 'onClick'");
    // castView checks that the found view is the expected class; a layout using a different widget
    // for this id fails here instead of at first use.
    target.idFace = Utils.castView(view, R.id.identify_id_face, "field 'idFace'", ImageView.class);
    idFaceView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view passes itself as v, so the activity's onClick must branch on v's id
        // to tell the eleven sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_id_back, "field 'idBack' and method 'onClick'");
    target.idBack = Utils.castView(view, R.id.identify_id_back, "field 'idBack'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onClick'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", TextView.class);
    btnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain input fields use findRequiredViewAsType, which does the lookup and the cast in one
    // call; nothing is stored here because there is no listener to detach.
    target.etName = Utils.findRequiredViewAsType(source, R.id.item_identify_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_identify_sex, "field 'etSex' and method 'onClick'");
    target.etSex = Utils.castView(view, R.id.item_identify_sex, "field 'etSex'", TextView.class);
    etSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_birth, "field 'etBirth' and method 'onClick'");
    target.etBirth = Utils.castView(view, R.id.item_identify_birth, "field 'etBirth'", TextView.class);
    etBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_area, "field 'etAddressArea' and method 'onClick'");
    target.etAddressArea = Utils.castView(view, R.id.item_identify_area, "field 'etAddressArea'", TextView.class);
    etAddressAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address, number and issuing fields are bound the same way as etName, with no click
    // handling.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.item_identify_address, "field 'etAddress'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.item_identify_num, "field 'etNum'", EditText.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.item_identify_issue, "field 'etIssue'", EditText.class);
    // Start and end dates are TextViews with click listeners, so the activity handles their input
    // in onClick.
    view = Utils.findRequiredView(source, R.id.item_identify_start_time, "field 'etStartTime' and method 'onClick'");
    target.etStartTime = Utils.castView(view, R.id.item_identify_start_time, "field 'etStartTime'", TextView.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.item_identify_end_time, "field 'etEndTime'", TextView.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only; no listener is attached.
    target.id_card_tip = Utils.findRequiredViewAsType(source, R.id.id_card_tip, "field 'id_card_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driving_license_face_again, "field 'driving_license_face_again' and method 'onClick'");
    target.driving_license_face_again = Utils.castView(view, R.id.driving_license_face_again, "field 'driving_license_face_again'", TextView.class);
    drivingLicenseFaceAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_back_again, "field 'driving_license_back_again' and method 'onClick'");
    target.driving_license_back_again = Utils.castView(view, R.id.driving_license_back_again, "field 'driving_license_back_again'", TextView.class);
    drivingLicenseBackAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two icons and the area layout are bound without listeners, so their clicks never reach
    // onClick.
    target.identify_id_face_icon = Utils.findRequiredViewAsType(source, R.id.identify_id_face_icon, "field 'identify_id_face_icon'", ImageView.class);
    target.identify_id_back_icon = Utils.findRequiredViewAsType(source, R.id.identify_id_back_icon, "field 'identify_id_back_icon'", ImageView.class);
    target.item_identify_area_layout = Utils.findRequiredViewAsType(source, R.id.item_identify_area_layout, "field 'item_identify_area_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardIdentifyEditActivity target = this.target;
    // Reading the field into a local first lets the method both check for a repeated unbind and
    // keep using the activity after clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not read any bound field, or it gets a
    // NullPointerException.
    target.idFace = null;
    target.idBack = null;
    target.btnConfirm = null;
    target.btnAgain = null;
    target.etName = null;
    target.etSex = null;
    target.etBirth = null;
    target.etAddressArea = null;
    target.etAddress = null;
    target.etNum = null;
    target.etIssue = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.id_card_tip = null;
    target.driving_license_face_again = null;
    target.driving_license_back_again = null;
    target.identify_id_face_icon = null;
    target.identify_id_back_icon = null;
    target.item_identify_area_layout = null;

    // Setting each listener to null drops the anonymous listener, which holds a reference to the
    // activity, so the view no longer keeps the activity reachable.
    idFaceView.setOnClickListener(null);
    idFaceView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
    etSexView.setOnClickListener(null);
    etSexView = null;
    etBirthView.setOnClickListener(null);
    etBirthView = null;
    etAddressAreaView.setOnClickListener(null);
    etAddressAreaView = null;
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    drivingLicenseFaceAgainView.setOnClickListener(null);
    drivingLicenseFaceAgainView = null;
    drivingLicenseBackAgainView.setOnClickListener(null);
    // This is the last cleanup step; any new clickable binding needs its own field, listener and
    // matching clear step, or unbind leaves a listener attached.
    drivingLicenseBackAgainView = null;
  }
}
