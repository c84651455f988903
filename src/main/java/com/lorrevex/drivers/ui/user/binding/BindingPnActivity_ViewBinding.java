/*
 * Connects BindingPnActivity's @BindView fields and @OnClick handler to the views in its layout.
 * The constructor looks up each required view by id, fills the five fields and routes clicks on
 * the manual and scan views to target.onClick through a debouncing listener. unbind releases those
 * references and listeners, and may run only once.
 */
package com.lorrevex.drivers.ui.user.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class BindingPnActivity_ViewBinding implements Unbinder {
    private BindingPnActivity target;

    /**
     * Kept so unbind can detach the click listeners from the manual and scan views.
     */
    private View view2131231710;
    private View view2131231752;

    @UiThread
    public BindingPnActivity_ViewBinding(BindingPnActivity target) {
        // With no explicit root, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingPnActivity_ViewBinding(final BindingPnActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method and appears in the exception thrown if the
        // view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tvManual, "field 'tvManual' and method 'onClick'");
        target.tvManual = Utils.castView(view, R.id.tvManual, "field 'tvManual'", TextView.class);
        view2131231710 = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onClick'");
        target.tvScan = Utils.castView(view, R.id.tvScan, "field 'tvScan'", TextView.class);
        view2131231752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bindingPn = Utils.findRequiredViewAsType(source, R.id.binding_pn_done, "field 'bindingPn'", LinearLayout.class);
        target.etPn = Utils.findRequiredViewAsType(source, R.id.etPn, "field 'etPn'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingPnActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvManual = null;
        target.tvScan = null;
        target.bindingPn = null;
        target.etPn = null;
        target.tvCarNumber = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        view2131231710.setOnClickListener(null);
        view2131231710 = null;
        view2131231752.setOnClickListener(null);
        view2131231752 = null;
    }
}
