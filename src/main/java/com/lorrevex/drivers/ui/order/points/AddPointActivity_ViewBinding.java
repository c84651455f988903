/*
 * Binds the add-point screen's views to fields of AddPointActivity with Butter Knife and sends
 * taps on four of them to that activity's single onClick method. The constructor must run on the
 * UI thread once the layout is in place, because each lookup is required and fails on a missing
 * view or a wrong type. The four clickable views are also kept here so that unbind can later
 * detach their listeners. unbind may run only once, and after it the activity's view fields are
 * null.
 */
package com.lorrevex.drivers.ui.order.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.SideLetterBar;
import com.baidu.mapapi.map.MapView;

public class AddPointActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private AddPointActivity target;

  /**
   * This field and the three below each keep one clickable view, two of which have no field on the
   * activity, so that unbind can remove its listener.
   */
  private View view2131231681;

  private View view2131231520;

  private View view2131231669;

  private View view2131231179;

  @UiThread
  public AddPointActivity_ViewBinding(AddPointActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout; the content view must already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPointActivity_ViewBinding(final AddPointActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same object can be cast into the field and also kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    view2131231681 = view;
    // Every listener in this binding forwards the tapped view to target.onClick, so onClick has to
    // tell the four sources apart by the view it gets; the debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.add_points_search_title, "field 'searchTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.reTop, "field 'reTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reSelectCity, "field 'reSelectCity' and method 'onClick'");
    target.reSelectCity = Utils.castView(view, R.id.reSelectCity, "field 'reSelectCity'", RelativeLayout.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addedRecyclerView = Utils.findRequiredViewAsType(source, R.id.addedRecyclerView, "field 'addedRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layPrompt = Utils.findRequiredViewAsType(source, R.id.layPrompt, "field 'layPrompt'", LinearLayout.class);
    target.layPromptResult = Utils.findRequiredViewAsType(source, R.id.layPromptResult, "field 'layPromptResult'", LinearLayout.class);
    target.chooseSelfAddressLayout = Utils.findRequiredViewAsType(source, R.id.chooseSelfAddress, "field 'chooseSelfAddressLayout'", RelativeLayout.class);
    target.currentChooseAddress = Utils.findRequiredViewAsType(source, R.id.add_points_current_title, "field 'currentChooseAddress'", TextView.class);
    target.currentChooseAddressContent = Utils.findRequiredViewAsType(source, R.id.add_points_current_context, "field 'currentChooseAddressContent'", TextView.class);
    target.bMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'bMapView'", MapView.class);
    // tvCancel and ivAddPoint have no field on the activity; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPoint, "method 'onClick'");
    view2131231179 = view;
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
    AddPointActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches every later call.
    this.target = null;

    // Setting these to null releases the activity's references to the bound views.
    target.tvCityName = null;
    target.editAddress = null;
    target.searchTitle = null;
    target.mListView = null;
    target.mLetterBar = null;
    target.overlay = null;
    target.reTop = null;
    target.reSelectCity = null;
    target.addedRecyclerView = null;
    target.recyclerView = null;
    target.layPrompt = null;
    target.layPromptResult = null;
    target.chooseSelfAddressLayout = null;
    target.currentChooseAddress = null;
    target.currentChooseAddressContent = null;
    target.bMapView = null;

    // Each listener holds the activity through the captured target, so detaching it lets the view
    // drop that reference before the stored view is nulled.
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
