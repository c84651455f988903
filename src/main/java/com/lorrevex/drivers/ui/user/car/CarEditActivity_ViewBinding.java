/*
 * Connects CarEditActivity's vehicle form to its layout. The constructor finds every form view by
 * id and stores typed references in the activity's fields. Each tappable view gets a debounced
 * click listener that forwards to the activity's single onClick(View), which therefore has to tell
 * taps apart by view id. Views that carry a listener are also kept in this class's own fields, so
 * that unbind can detach them. Call unbind once, when the screen goes away; it reverses both kinds
 * of reference.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class CarEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind. A null value means the bindings are already
   * gone, which is how a repeated unbind is detected.
   */
  private CarEditActivity target;

  /**
   * This and the other view* fields hold a clickable view only so that unbind can remove its
   * listener. They are written in the constructor and read only in unbind.
   */
  private View viewItemIdentifyCarColor;

  private View viewItemIdentifyFirstCarType;

  private View viewItemIdentifyRegisterTime;

  private View viewItemIdentifySendCadTime;

  private View viewSkyNo;

  private View viewSkyYes;

  private View viewItemIdentifyCarPower;

  /**
   * The *_rl and *_again views are bound for clicks only and have no activity field, so these are
   * the only references this class keeps to them.
   */
  private View viewDrivingLicenseFaceRl;

  private View viewDrivingLicenseFaceAgain;

  private View viewDrivingLicenseBackRl;

  private View viewDrivingLicenseBackAgain;

  private View viewBtnConfirm;

  private View viewDrivingLicenseCarRl;

  private View viewDrivingLicenseCarAgain;

  private View viewDrivingLicenseMileageRl;

  private View viewDrivingLicenseMileageAgain;

  private View viewDrivingLicenseOtherRl;

  private View viewDrivingLicenseOtherAgain;

  /**
   * This layout id and item_identify_first_carType both route to onClick, so a tap on either one
   * reaches the same handler with a different view id.
   */
  private View viewItemIdentifyFirstCarTypeLayout;

  @UiThread
  public CarEditActivity_ViewBinding(CarEditActivity target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEditActivity_ViewBinding(final CarEditActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Each time it is found, cast into
    // the activity field if there is one, remembered in a view* field, and then given its
    // listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and this
    // description string is what the message reports. castView throws if the view is not the
    // declared class.
    view = Utils.findRequiredView(source, R.id.item_identify_carColor, "field 'carColor' and method 'onClick'");
    target.carColor = Utils.castView(view, R.id.item_identify_carColor, "field 'carColor'", TextView.class);
    viewItemIdentifyCarColor = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables on the next
    // main-thread pass. Its enabled flag is shared by all such listeners, so near-simultaneous
    // taps on two views also produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this class.
    target.brandModel = Utils.findRequiredViewAsType(source, R.id.item_identify_brandModel, "field 'brandModel'", TextView.class);
    // carNumber is an EditText, while brandModel just above is a TextView. Changing either type in
    // the layout fails the cast when the screen binds.
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.item_identify_carNumber, "field 'carNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_identify_first_carType, "field 'itemCarType' and method 'onClick'");
    target.itemCarType = Utils.castView(view, R.id.item_identify_first_carType, "field 'itemCarType'", TextView.class);
    viewItemIdentifyFirstCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carDai = Utils.findRequiredViewAsType(source, R.id.item_identify_carDai, "field 'carDai'", EditText.class);
    target.engineNumber = Utils.findRequiredViewAsType(source, R.id.item_identify_engineNumber, "field 'engineNumber'", EditText.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.item_identify_ownerName, "field 'ownerName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_identify_address, "field 'address'", TextView.class);
    // Here item_identify_carType is a plain field with no listener. item_identify_first_carType,
    // bound above, is the tappable one, as itemCarType.
    target.carType = Utils.findRequiredViewAsType(source, R.id.item_identify_carType, "field 'carType'", TextView.class);
    target.carMileage = Utils.findRequiredViewAsType(source, R.id.item_identify_mileage, "field 'carMileage'", EditText.class);
    // registerTime and sendCadTime are TextViews, not EditTexts, so the user cannot type into
    // them. The only input path bound here is the tap forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.item_identify_registerTime, "field 'registerTime' and method 'onClick'");
    target.registerTime = Utils.castView(view, R.id.item_identify_registerTime, "field 'registerTime'", TextView.class);
    viewItemIdentifyRegisterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_sendCadTime, "field 'sendCadTime' and method 'onClick'");
    target.sendCadTime = Utils.castView(view, R.id.item_identify_sendCadTime, "field 'sendCadTime'", TextView.class);
    viewItemIdentifySendCadTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight EditTexts from personalNum to curbWeight are bound without listeners, so their
    // contents reach the activity only when it reads these fields.
    target.personalNum = Utils.findRequiredViewAsType(source, R.id.item_identify_personalNum, "field 'personalNum'", EditText.class);
    target.appQuality = Utils.findRequiredViewAsType(source, R.id.item_identify_appQuality, "field 'appQuality'", EditText.class);
    target.fileNumber = Utils.findRequiredViewAsType(source, R.id.item_identify_fileNumber, "field 'fileNumber'", EditText.class);
    target.totalQuality = Utils.findRequiredViewAsType(source, R.id.item_identify_totalQuality, "field 'totalQuality'", EditText.class);
    target.testRecord = Utils.findRequiredViewAsType(source, R.id.item_identify_testRecord, "field 'testRecord'", EditText.class);
    target.outside = Utils.findRequiredViewAsType(source, R.id.item_identify_outside, "field 'outside'", EditText.class);
    target.tractionQuality = Utils.findRequiredViewAsType(source, R.id.item_identify_tractionQuality, "field 'tractionQuality'", EditText.class);
    target.curbWeight = Utils.findRequiredViewAsType(source, R.id.item_identify_curbWeight, "field 'curbWeight'", EditText.class);
    // skyNo and skyYes are bound both as ImageView fields and as click sources. onClick receives
    // them by id, and the activity can also change their images directly.
    view = Utils.findRequiredView(source, R.id.skyNo, "field 'skyNo' and method 'onClick'");
    target.skyNo = Utils.castView(view, R.id.skyNo, "field 'skyNo'", ImageView.class);
    viewSkyNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skyYes, "field 'skyYes' and method 'onClick'");
    target.skyYes = Utils.castView(view, R.id.skyYes, "field 'skyYes'", ImageView.class);
    viewSkyYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_carPower, "field 'carPower' and method 'onClick'");
    target.carPower = Utils.castView(view, R.id.item_identify_carPower, "field 'carPower'", TextView.class);
    viewItemIdentifyCarPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five ImageViews get no listener of their own. The click bindings that follow use
    // separate *_rl and *_again ids, and their messages name only the method because no field
    // receives them.
    target.idFace = Utils.findRequiredViewAsType(source, R.id.driving_license_face, "field 'idFace'", ImageView.class);
    target.idBack = Utils.findRequiredViewAsType(source, R.id.driving_license_back, "field 'idBack'", ImageView.class);
    target.idCarImg = Utils.findRequiredViewAsType(source, R.id.driving_license_car, "field 'idCarImg'", ImageView.class);
    target.idCarMileage = Utils.findRequiredViewAsType(source, R.id.driving_license_mileage, "field 'idCarMileage'", ImageView.class);
    target.idCarFireTripod = Utils.findRequiredViewAsType(source, R.id.driving_license_other, "field 'idCarFireTripod'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.driving_license_face_rl, "method 'onClick'");
    viewDrivingLicenseFaceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_face_again, "method 'onClick'");
    viewDrivingLicenseFaceAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_back_rl, "method 'onClick'");
    viewDrivingLicenseBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_back_again, "method 'onClick'");
    viewDrivingLicenseBackAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm sits among the photo bindings but is handled the same way: click-only, forwarded
    // to onClick, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_car_rl, "method 'onClick'");
    viewDrivingLicenseCarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_car_again, "method 'onClick'");
    viewDrivingLicenseCarAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_mileage_rl, "method 'onClick'");
    viewDrivingLicenseMileageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_mileage_again, "method 'onClick'");
    viewDrivingLicenseMileageAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_other_rl, "method 'onClick'");
    viewDrivingLicenseOtherRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_other_again, "method 'onClick'");
    viewDrivingLicenseOtherAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup above throws, the constructor never completes, and the caller gets no binding
    // object to unbind.
    view = Utils.findRequiredView(source, R.id.item_identify_first_carType_layout, "method 'onClick'");
    viewItemIdentifyFirstCarTypeLayout = view;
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
    // Reads target into a local and nulls the field before clearing anything. A second unbind
    // therefore throws "Bindings already cleared." instead of repeating the work.
    CarEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, including click-bound ones such as
    // carColor and skyNo.
    target.carColor = null;
    target.brandModel = null;
    target.carNumber = null;
    target.itemCarType = null;
    target.carDai = null;
    target.engineNumber = null;
    target.ownerName = null;
    target.address = null;
    target.carType = null;
    target.carMileage = null;
    target.registerTime = null;
    target.sendCadTime = null;
    target.personalNum = null;
    target.appQuality = null;
    target.fileNumber = null;
    target.totalQuality = null;
    target.testRecord = null;
    target.outside = null;
    target.tractionQuality = null;
    target.curbWeight = null;
    target.skyNo = null;
    target.skyYes = null;
    target.carPower = null;
    target.idFace = null;
    target.idBack = null;
    target.idCarImg = null;
    target.idCarMileage = null;
    target.idCarFireTripod = null;

    // Each listener is removed before its field is nulled. The listener holds target, so leaving
    // it attached would keep the activity reachable from any view that outlives it.
    viewItemIdentifyCarColor.setOnClickListener(null);
    viewItemIdentifyCarColor = null;
    viewItemIdentifyFirstCarType.setOnClickListener(null);
    viewItemIdentifyFirstCarType = null;
    viewItemIdentifyRegisterTime.setOnClickListener(null);
    viewItemIdentifyRegisterTime = null;
    viewItemIdentifySendCadTime.setOnClickListener(null);
    viewItemIdentifySendCadTime = null;
    viewSkyNo.setOnClickListener(null);
    viewSkyNo = null;
    viewSkyYes.setOnClickListener(null);
    viewSkyYes = null;
    viewItemIdentifyCarPower.setOnClickListener(null);
    viewItemIdentifyCarPower = null;
    viewDrivingLicenseFaceRl.setOnClickListener(null);
    viewDrivingLicenseFaceRl = null;
    viewDrivingLicenseFaceAgain.setOnClickListener(null);
    viewDrivingLicenseFaceAgain = null;
    viewDrivingLicenseBackRl.setOnClickListener(null);
    viewDrivingLicenseBackRl = null;
    viewDrivingLicenseBackAgain.setOnClickListener(null);
    viewDrivingLicenseBackAgain = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewDrivingLicenseCarRl.setOnClickListener(null);
    viewDrivingLicenseCarRl = null;
    viewDrivingLicenseCarAgain.setOnClickListener(null);
    viewDrivingLicenseCarAgain = null;
    viewDrivingLicenseMileageRl.setOnClickListener(null);
    viewDrivingLicenseMileageRl = null;
    viewDrivingLicenseMileageAgain.setOnClickListener(null);
    viewDrivingLicenseMileageAgain = null;
    viewDrivingLicenseOtherRl.setOnClickListener(null);
    viewDrivingLicenseOtherRl = null;
    viewDrivingLicenseOtherAgain.setOnClickListener(null);
    viewDrivingLicenseOtherAgain = null;
    // This final pair mirrors the last binding in the constructor. A new clickable view must be
    // added in both places, or unbind leaves its listener attached.
    viewItemIdentifyFirstCarTypeLayout.setOnClickListener(null);
    viewItemIdentifyFirstCarTypeLayout = null;
  }
}
