/*
 * Binds the views of AddDriveAreaActivity to its fields and routes clicks on three of them to the
 * activity's onClick. The constructor looks up each required view under the given root, casts it
 * to the field's type and stores it on the activity. It also keeps its own reference to each
 * clickable view. unbind clears the activity's fields, detaches the three click listeners and can
 * run only once.
 */
package com.lorrevex.drivers.ui.works.area;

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

public class AddDriveAreaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private AddDriveAreaActivity target;

  /**
   * Holds the tvCityName view so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131231681;

  /**
   * Holds the tvCancel view for the same listener cleanup in unbind.
   */
  private View view2131231669;

  /**
   * Holds the reSelectCity view for the same listener cleanup in unbind.
   */
  private View view2131231520;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content; call only after the layout is set.
   */
  @UiThread
  public AddDriveAreaActivity_ViewBinding(AddDriveAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups use Utils.findRequiredView, which throws if an id is missing; the quoted description
   * names the field and method in that error.
   */
  @UiThread
  public AddDriveAreaActivity_ViewBinding(final AddDriveAreaActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in the local first because it is needed three ways: cast into the field,
    // stored for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.tvCityName, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    view2131231681 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so onClick is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not stored here,
    // since unbind only has to clear their fields.
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.add_area_search_title, "field 'searchTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.reTop = Utils.findRequiredViewAsType(source, R.id.reTop, "field 'reTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reSelectCity, "field 'reSelectCity' and method 'onClick'");
    target.reSelectCity = Utils.castView(view, R.id.reSelectCity, "field 'reSelectCity'", RelativeLayout.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newAddTitle = Utils.findRequiredViewAsType(source, R.id.add_area_add_title, "field 'newAddTitle'", TextView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.nowRecyclerView = Utils.findRequiredViewAsType(source, R.id.nowRecyclerView, "field 'nowRecyclerView'", RecyclerView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.layPrompt = Utils.findRequiredViewAsType(source, R.id.layPrompt, "field 'layPrompt'", LinearLayout.class);
    target.layPromptResult = Utils.findRequiredViewAsType(source, R.id.layPromptResult, "field 'layPromptResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDriveAreaActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvCityName = null;
    target.tvCancel = null;
    target.editAddress = null;
    target.searchTitle = null;
    target.mListView = null;
    target.mLetterBar = null;
    target.overlay = null;
    target.reTop = null;
    target.reSelectCity = null;
    target.newAddTitle = null;
    target.searchRecyclerView = null;
    target.nowRecyclerView = null;
    target.historyRecyclerView = null;
    target.layPrompt = null;
    target.layPromptResult = null;

    // The stored views still hold listeners that capture the activity, so detaching them lets the
    // activity be released.
    view2131231681.setOnClickListener(null);
    view2131231681 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
  }
}
