/*
 * Connects CarInfoDetailActivity's annotated fields and its onClick handler to views under a root
 * view; the one-argument constructor uses the activity window's decor view. Each required lookup
 * throws when the view is missing or has the wrong type, and the message names the field or method
 * involved. Seven views get a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears every field and listener, and it may run only once.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class CarInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CarInfoDetailActivity target;

  /**
   * This and the six view fields below keep each view that was given a click listener, so unbind
   * can detach those listeners later.
   */
  private View view2131230792;

  private View view2131230794;

  private View view2131230909;

  private View view2131230903;

  private View view2131230906;

  private View view2131230912;

  private View view2131230915;

  @UiThread
  public CarInfoDetailActivity_ViewBinding(CarInfoDetailActivity target) {
    // Binds against the whole window, so it must run after the activity's content view is set, or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoDetailActivity_ViewBinding(final CarInfoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same object can be cast, stored and given a
    // listener.
    View view;
    target.idFace = Utils.findRequiredViewAsType(source, R.id.driving_license_face, "field 'idFace'", ImageView.class);
    target.idBack = Utils.findRequiredViewAsType(source, R.id.driving_license_back, "field 'idBack'", ImageView.class);
    target.idCarImg = Utils.findRequiredViewAsType(source, R.id.driving_license_car, "field 'idCarImg'", ImageView.class);
    target.idCarMileage = Utils.findRequiredViewAsType(source, R.id.driving_license_mileage, "field 'idCarMileage'", ImageView.class);
    target.idCarFireTripod = Utils.findRequiredViewAsType(source, R.id.driving_license_other, "field 'idCarFireTripod'", ImageView.class);
    // btn_default is both a field and a click target, so it is found once as a plain View, then
    // cast to Button and stored.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131230792 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No cast is needed because btnSpace is declared as a plain View.
    target.btnSpace = Utils.findRequiredView(source, R.id.btn_space, "field 'btnSpace'");
    target.drivingRecycler = Utils.findRequiredViewAsType(source, R.id.driving_license_recycler, "field 'drivingRecycler'", RecyclerView.class);
    target.itemMileage = Utils.findRequiredViewAsType(source, R.id.item_identify_mileage, "field 'itemMileage'", TextView.class);
    target.itemSkylight = Utils.findRequiredViewAsType(source, R.id.item_identify_skylight, "field 'itemSkylight'", TextView.class);
    target.itemCarPower = Utils.findRequiredViewAsType(source, R.id.item_identify_carPower, "field 'itemCarPower'", TextView.class);
    target.itemCarType = Utils.findRequiredViewAsType(source, R.id.item_identify_first_carType, "field 'itemCarType'", TextView.class);
    // The five *_rl containers are bound only for clicks and have no field in the activity; each
    // tap reaches onClick with the container's id.
    view = Utils.findRequiredView(source, R.id.driving_license_face_rl, "method 'onClick'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_back_rl, "method 'onClick'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_car_rl, "method 'onClick'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_mileage_rl, "method 'onClick'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_other_rl, "method 'onClick'");
    view2131230915 = view;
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
    CarInfoDetailActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding its views after unbinding.
    target.idFace = null;
    target.idBack = null;
    target.idCarImg = null;
    target.idCarMileage = null;
    target.idCarFireTripod = null;
    target.btnDefault = null;
    target.btnEdit = null;
    target.btnSpace = null;
    target.drivingRecycler = null;
    target.itemMileage = null;
    target.itemSkylight = null;
    target.itemCarPower = null;
    target.itemCarType = null;

    // Each listener is removed before its reference is dropped; otherwise the views could still
    // call the activity's onClick after unbinding.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
