/*
 * Fills the fragment's sixteen view fields from the inflated layout and clears them again,
 * following the Butter Knife binder pattern. The constructor looks up each field by id with
 * Utils.findRequiredViewAsType, which throws if the view is missing or has the wrong type. unbind
 * drops the target first and then nulls every field, so a second call throws
 * IllegalStateException. The fields are assigned directly, so they must keep package visibility
 * and the names used here.
 */
package com.lorrevex.drivers.ui.works.situation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.RatingBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;

public class DrivingSituationFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private DrivingSituationFragment target;

    @UiThread
    public DrivingSituationFragment_ViewBinding(DrivingSituationFragment target, View source) {
        this.target = target;

        // Each id here must match the @BindView id on the same fragment field; the quoted name
        // only appears in the error thrown for a missing or mistyped view.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.sitScroll = Utils.findRequiredViewAsType(source, R.id.sit_scroll, "field 'sitScroll'", NestedScrollView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.fragment_sit_order_all, "field 'orderNumber'", TextView.class);
        target.noOrderLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sit_no_order, "field 'noOrderLayout'", RelativeLayout.class);
        target.stopReason = Utils.findRequiredViewAsType(source, R.id.fragment_sit_stop_reason, "field 'stopReason'", TextView.class);
        target.stopLength = Utils.findRequiredViewAsType(source, R.id.fragment_sit_stop_length, "field 'stopLength'", TextView.class);
        target.nowMileage = Utils.findRequiredViewAsType(source, R.id.fragment_sit_now_mileage, "field 'nowMileage'", TextView.class);
        target.nowTimeLong = Utils.findRequiredViewAsType(source, R.id.fragment_sit_now_time, "field 'nowTimeLong'", TextView.class);
        target.nowRatingBars = Utils.findRequiredViewAsType(source, R.id.fragment_sit_now_ratingBars, "field 'nowRatingBars'", RatingBar.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.topLayoutNormal = Utils.findRequiredViewAsType(source, R.id.fragment_sit_top_normal, "field 'topLayoutNormal'", LinearLayout.class);
        target.topLayoutOutCar = Utils.findRequiredViewAsType(source, R.id.fragment_sit_out_car, "field 'topLayoutOutCar'", RelativeLayout.class);
        target.topLayoutForbid = Utils.findRequiredViewAsType(source, R.id.fragment_sit_stop_forbid, "field 'topLayoutForbid'", RelativeLayout.class);
        target.orderListRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_sit_order_recycler, "field 'orderListRecycler'", RecyclerView.class);
        target.noneOrder = Utils.findRequiredViewAsType(source, R.id.fragment_sit_order_none, "field 'noneOrder'", TextView.class);
        target.outCatTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_sit_out_car_time, "field 'outCatTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrivingSituationFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so this binder no longer holds the fragment
        // once unbinding starts.
        this.target = null;

        // Nulling each field stops the fragment from keeping references to the views of the layout
        // it was bound to.
        target.refreshLayout = null;
        target.sitScroll = null;
        target.orderNumber = null;
        target.noOrderLayout = null;
        target.stopReason = null;
        target.stopLength = null;
        target.nowMileage = null;
        target.nowTimeLong = null;
        target.nowRatingBars = null;
        target.banner = null;
        target.topLayoutNormal = null;
        target.topLayoutOutCar = null;
        target.topLayoutForbid = null;
        target.orderListRecycler = null;
        target.noneOrder = null;
        target.outCatTimeTv = null;
    }
}
