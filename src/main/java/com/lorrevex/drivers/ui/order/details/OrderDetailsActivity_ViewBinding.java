/*
 * Binds the order details screen's views to fields of OrderDetailsActivity, wires two image views
 * to its click handler, and undoes both on unbind. The constructor looks up each view by resource
 * id under a root view and assigns it straight into the activity's fields. It fails at once when
 * an id is absent or the view has the wrong type. The two clickable views are also kept here, so
 * unbind can detach their listeners after it has nulled every activity field. Construction must
 * come after the layout is in place, and unbind may run only once.
 */
package com.lorrevex.drivers.ui.order.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.CircleImageView;

/**
 * Implements Unbinder, whose unbind() is the only way this object lets go of the activity and the
 * views it assigned.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared, and unbind checks
     * for that before doing anything else.
     */
    private OrderDetailsActivity target;

    /**
     * Kept because the listeners set on these two views capture the activity. Unbind clears the
     * listeners through these fields, since the activity's own fields are nulled before that step.
     */
    private View startImgView;
    private View endImgView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the root, so views are found only once the activity's
        // content view is set; calling this earlier makes the first required lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run on the UI thread. Each lookup passes a description that goes into the exception
     * message when the id is missing or the view is of another class. A layout change that drops
     * or retypes a view therefore fails here, rather than later through a null field.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Fields are assigned directly from this class, so they must not be private in
        // OrderDetailsActivity; each description string names the field it fills.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.orderDetailsTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_details_top, "field 'orderDetailsTopLayout'", LinearLayout.class);
        target.orderDetailsSn = Utils.findRequiredViewAsType(source, R.id.order_details_order, "field 'orderDetailsSn'", TextView.class);
        target.orderDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.order_details_user_img, "field 'orderDetailsAvatar'", CircleImageView.class);
        target.orderDetailsUserName = Utils.findRequiredViewAsType(source, R.id.order_details_user_name, "field 'orderDetailsUserName'", TextView.class);
        target.orderDetailsUserLevel = Utils.findRequiredViewAsType(source, R.id.order_details_user_level, "field 'orderDetailsUserLevel'", TextView.class);
        target.orderDetailsCompany = Utils.findRequiredViewAsType(source, R.id.order_details_company, "field 'orderDetailsCompany'", TextView.class);
        target.orderDetailsWorkType = Utils.findRequiredViewAsType(source, R.id.order_details_work_type, "field 'orderDetailsWorkType'", TextView.class);
        target.orderDetailsWorkProject = Utils.findRequiredViewAsType(source, R.id.order_details_work_project, "field 'orderDetailsWorkProject'", TextView.class);

        target.orderDetailsLayoutWaiting = Utils.findRequiredViewAsType(source, R.id.layout_order_details_waiting, "field 'orderDetailsLayoutWaiting'", LinearLayout.class);
        target.orderDetailsWaitingUseTime = Utils.findRequiredViewAsType(source, R.id.order_details_waiting_use_time, "field 'orderDetailsWaitingUseTime'", TextView.class);
        target.orderDetailsWaitingUpCarAddress = Utils.findRequiredViewAsType(source, R.id.order_details_waiting_upCar_address, "field 'orderDetailsWaitingUpCarAddress'", TextView.class);
        target.orderDetailsWaitingDownCarAddress = Utils.findRequiredViewAsType(source, R.id.order_details_waiting_downCar_address, "field 'orderDetailsWaitingDownCarAddress'", TextView.class);
        target.orderDetailsWaitingRecycler = Utils.findRequiredViewAsType(source, R.id.order_details_waiting_way_points, "field 'orderDetailsWaitingRecycler'", RecyclerView.class);

        target.orderDetailsLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_order_details_time, "field 'orderDetailsLayoutTime'", LinearLayout.class);
        target.orderDetailsTimeUse = Utils.findRequiredViewAsType(source, R.id.order_details_time_use_time, "field 'orderDetailsTimeUse'", TextView.class);
        target.orderDetailsTimeStart = Utils.findRequiredViewAsType(source, R.id.order_details_time_start_time, "field 'orderDetailsTimeStart'", TextView.class);
        target.orderDetailsTimeEnd = Utils.findRequiredViewAsType(source, R.id.order_details_time_end_time, "field 'orderDetailsTimeEnd'", TextView.class);
        target.orderDetailsTimeEndLayout = Utils.findRequiredViewAsType(source, R.id.order_details_time_end_time_layout, "field 'orderDetailsTimeEndLayout'", LinearLayout.class);
        target.orderDetailsTimeLong = Utils.findRequiredViewAsType(source, R.id.order_details_time_long_time, "field 'orderDetailsTimeLong'", TextView.class);

        target.orderDetailsLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_order_details_info, "field 'orderDetailsLayoutInfo'", LinearLayout.class);
        target.orderDetailsInfoUpCarAddress = Utils.findRequiredViewAsType(source, R.id.details_info_upCar_address, "field 'orderDetailsInfoUpCarAddress'", TextView.class);
        target.orderDetailsInfoDownCarAddress = Utils.findRequiredViewAsType(source, R.id.details_info_downCar_address, "field 'orderDetailsInfoDownCarAddress'", TextView.class);
        target.orderDetailsInfoTotalMileage = Utils.findRequiredViewAsType(source, R.id.details_info_total_mileage, "field 'orderDetailsInfoTotalMileage'", TextView.class);
        target.orderDetailsInfoTotalLayout = Utils.findRequiredViewAsType(source, R.id.details_info_total_mileage_layout, "field 'orderDetailsInfoTotalLayout'", LinearLayout.class);
        target.orderDetailsInfoStartMileage = Utils.findRequiredViewAsType(source, R.id.details_info_startMileage, "field 'orderDetailsInfoStartMileage'", TextView.class);
        target.orderDetailsInfoEndMileage = Utils.findRequiredViewAsType(source, R.id.details_info_endMileage, "field 'orderDetailsInfoEndMileage'", TextView.class);
        target.orderDetailsInfoEndMileageLayout = Utils.findRequiredViewAsType(source, R.id.details_info_endMileage_layout, "field 'orderDetailsInfoEndMileageLayout'", LinearLayout.class);
        // The two images are found with findRequiredView and then cast, so one View instance
        // serves both as the typed field and as the click source; the description names both uses
        // for that reason.
        View view;
        view = Utils.findRequiredView(source, R.id.order_details_start_img, "field 'orderDetailsStartImg' and method 'onClick'");
        target.orderDetailsStartImg = Utils.castView(view, R.id.order_details_start_img, "field 'orderDetailsStartImg'", ImageView.class);
        // Stored so that unbind can detach the listener after the activity's field has been
        // nulled.
        startImgView = view;
        // DebouncingOnClickListener drops any click that arrives before the main thread has run
        // the re-enable step it posts after each accepted click, so a quick double tap reaches
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both images call the same target.onClick with the clicked view, so that argument
                // is what separates a tap on the start image from a tap on the end image.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_end_img, "field 'orderDetailsEndImg' and method 'onClick'");
        target.orderDetailsEndImg = Utils.castView(view, R.id.order_details_end_img, "field 'orderDetailsEndImg'", ImageView.class);
        endImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.orderDetailsInfoRecycler = Utils.findRequiredViewAsType(source, R.id.details_info_way_points, "field 'orderDetailsInfoRecycler'", RecyclerView.class);

        target.orderDetailsCostLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_details_cost, "field 'orderDetailsCostLayout'", LinearLayout.class);
        target.orderDetailsCostTotal = Utils.findRequiredViewAsType(source, R.id.order_details_cost_total, "field 'orderDetailsCostTotal'", TextView.class);
        target.orderDetailsCostHigh = Utils.findRequiredViewAsType(source, R.id.order_details_cost_high, "field 'orderDetailsCostHigh'", TextView.class);
        target.orderDetailsCostStop = Utils.findRequiredViewAsType(source, R.id.order_details_cost_stop, "field 'orderDetailsCostStop'", TextView.class);
        target.orderDetailsCostOther = Utils.findRequiredViewAsType(source, R.id.order_details_cost_other, "field 'orderDetailsCostOther'", TextView.class);
        target.orderDetailsHaveRecycler = Utils.findRequiredViewAsType(source, R.id.order_details_recycler_img, "field 'orderDetailsHaveRecycler'", RecyclerView.class);
        target.orderDetailCostNoData = Utils.findRequiredViewAsType(source, R.id.order_details_recycler_img_no_data, "field 'orderDetailCostNoData'", TextView.class);
    }

    /**
     * A subclass overriding unbind must call this implementation, or the fields and listeners
     * below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Target is read and cleared first, so a second call finds null and throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field assigned in the constructor, so the activity no longer holds views
        // from a torn-down layout; a field added to the constructor needs a matching line here.
        target.mRefresh = null;
        target.orderDetailsTopLayout = null;
        target.orderDetailsSn = null;
        target.orderDetailsAvatar = null;
        target.orderDetailsUserName = null;
        target.orderDetailsUserLevel = null;
        target.orderDetailsCompany = null;
        target.orderDetailsWorkType = null;
        target.orderDetailsWorkProject = null;
        target.orderDetailsLayoutWaiting = null;
        target.orderDetailsWaitingUseTime = null;
        target.orderDetailsWaitingUpCarAddress = null;
        target.orderDetailsWaitingDownCarAddress = null;
        target.orderDetailsWaitingRecycler = null;
        target.orderDetailsLayoutTime = null;
        target.orderDetailsTimeUse = null;
        target.orderDetailsTimeStart = null;
        target.orderDetailsTimeEnd = null;
        target.orderDetailsTimeEndLayout = null;
        target.orderDetailsTimeLong = null;
        target.orderDetailsLayoutInfo = null;
        target.orderDetailsInfoUpCarAddress = null;
        target.orderDetailsInfoDownCarAddress = null;
        target.orderDetailsInfoTotalMileage = null;
        target.orderDetailsInfoTotalLayout = null;
        target.orderDetailsInfoStartMileage = null;
        target.orderDetailsInfoEndMileage = null;
        target.orderDetailsInfoEndMileageLayout = null;
        target.orderDetailsStartImg = null;
        target.orderDetailsEndImg = null;
        target.orderDetailsInfoRecycler = null;
        target.orderDetailsCostLayout = null;
        target.orderDetailsCostTotal = null;
        target.orderDetailsCostHigh = null;
        target.orderDetailsCostStop = null;
        target.orderDetailsCostOther = null;
        target.orderDetailsHaveRecycler = null;
        target.orderDetailCostNoData = null;

        // Removing the listeners drops the anonymous listener objects, which reach the activity
        // through the captured target; without this step the views would still reference the
        // activity after unbind.
        startImgView.setOnClickListener(null);
        startImgView = null;
        endImgView.setOnClickListener(null);
        endImgView = null;
    }
}
