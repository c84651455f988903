/*
 * Binds the views of IdCardIdentifyActivity's layout into the activity's fields and sends clicks
 * on eight of them to the activity's single onClick method. The constructor looks up each view by
 * resource id inside a source view, which is the window's decor view by default. It casts each
 * view to the widget type its field expects, keeps the clickable ones in private fields and
 * attaches a debouncing click listener to each. unbind undoes all of this: it clears the
 * activity's fields, detaches the listeners and drops the stored views. It works only once after
 * construction, because a second call throws.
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

public class IdCardIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already cleared.
   */
  private IdCardIdentifyActivity target;

  /**
   * These view fields exist only so unbind can still reach the clickable views and remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View viewIdentifyIdFace;

  private View viewIdentifyIdBack;

  private View viewItemIdentifySex;

  private View viewItemIdentifyBirth;

  private View viewItemIdentifyArea;

  private View viewItemIdentifyStartTime;

  private View viewItemIdentifyEndTime;

  private View viewBtnConfirm;

  @UiThread
  public IdCardIdentifyActivity_ViewBinding(IdCardIdentifyActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardIdentifyActivity_ViewBinding(final IdCardIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.identify_id_face, "field 'idFace' and method 'onClick'");
    target.idFace = Utils.castView(view, R.id.identify_id_face, "field 'idFace'", ImageView.class);
    viewIdentifyIdFace = view;
    // The Butter Knife debouncing listener filters out rapid repeat clicks, so one tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identify_id_back, "field 'idBack' and method 'onClick'");
    target.idBack = Utils.castView(view, R.id.identify_id_back, "field 'idBack'", ImageView.class);
    viewIdentifyIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etName only takes text input, so it gets no click listener and no stored view.
    target.etName = Utils.findRequiredViewAsType(source, R.id.item_identify_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_identify_sex, "field 'etSex' and method 'onClick'");
    target.etSex = Utils.castView(view, R.id.item_identify_sex, "field 'etSex'", TextView.class);
    viewItemIdentifySex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_birth, "field 'etBirth' and method 'onClick'");
    target.etBirth = Utils.castView(view, R.id.item_identify_birth, "field 'etBirth'", TextView.class);
    viewItemIdentifyBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_area, "field 'etAddressArea' and method 'onClick'");
    target.etAddressArea = Utils.castView(view, R.id.item_identify_area, "field 'etAddressArea'", TextView.class);
    viewItemIdentifyArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Address, number and issuing authority are plain typed-in fields, bound without click
    // handling, unlike the sex, birth, area and date fields, which open pickers through onClick.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.item_identify_address, "field 'etAddress'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.item_identify_num, "field 'etNum'", EditText.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.item_identify_issue, "field 'etIssue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_identify_start_time, "field 'etStartTime' and method 'onClick'");
    target.etStartTime = Utils.castView(view, R.id.item_identify_start_time, "field 'etStartTime'", TextView.class);
    viewItemIdentifyStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_identify_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.item_identify_end_time, "field 'etEndTime'", TextView.class);
    viewItemIdentifyEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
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
    IdCardIdentifyActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFace = null;
    target.idBack = null;
    target.etName = null;
    target.etSex = null;
    target.etBirth = null;
    target.etAddressArea = null;
    target.etAddress = null;
    target.etNum = null;
    target.etIssue = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.btnConfirm = null;

    // Each anonymous listener captures target, so removing the listeners stops the view tree from
    // keeping the activity reachable.
    viewIdentifyIdFace.setOnClickListener(null);
    viewIdentifyIdFace = null;
    viewIdentifyIdBack.setOnClickListener(null);
    viewIdentifyIdBack = null;
    viewItemIdentifySex.setOnClickListener(null);
    viewItemIdentifySex = null;
    viewItemIdentifyBirth.setOnClickListener(null);
    viewItemIdentifyBirth = null;
    viewItemIdentifyArea.setOnClickListener(null);
    viewItemIdentifyArea = null;
    viewItemIdentifyStartTime.setOnClickListener(null);
    viewItemIdentifyStartTime = null;
    viewItemIdentifyEndTime.setOnClickListener(null);
    viewItemIdentifyEndTime = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
