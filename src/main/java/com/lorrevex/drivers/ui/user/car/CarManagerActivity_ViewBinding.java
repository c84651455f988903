/*
 * Connects CarManagerActivity's annotated fields and click handler to the views in its layout, and
 * undoes this on unbind. The one-argument constructor uses the activity's decor view as the search
 * root. The two-argument one looks up each view, fails if one is missing, and sends clicks on the
 * bottom button to onClick through a debouncing listener.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CarManagerActivity_ViewBinding implements Unbinder {
    private CarManagerActivity target;

    /**
     * Holds the bottom button so unbind can detach its listener.
     */
    private View view2131230785;

    @UiThread
    public CarManagerActivity_ViewBinding(CarManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
        target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", Button.class);
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarManagerActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields and the button's listener so neither keeps the views
        // alive after unbinding.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.btnOrder = null;

        view2131230785.setOnClickListener(null);
        view2131230785 = null;
    }
}
