/*
 * Connects SettingPnActivity's three @BindView fields to views found by id and routes clicks on
 * the bind button to target.onClick through a debouncing listener; unbind clears those references
 * and the listener, and throws if it is called a second time.
 */
package com.lorrevex.drivers.ui.user.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class SettingPnActivity_ViewBinding implements Unbinder {
    private SettingPnActivity target;

    /**
     * Held so unbind can remove the bind button's click listener.
     */
    private View view2131231666;

    @UiThread
    public SettingPnActivity_ViewBinding(SettingPnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPnActivity_ViewBinding(final SettingPnActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a TextView, and the message
        // names the field.
        target.etPn = Utils.findRequiredViewAsType(source, R.id.etPn, "field 'etPn'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBinding, "field 'tvBinding' and method 'onClick'");
        target.tvBinding = Utils.castView(view, R.id.tvBinding, "field 'tvBinding'", TextView.class);
        view2131231666 = view;
        // Repeat clicks in quick succession are ignored, which helps keep a fast double tap from
        // sending the bind request twice.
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
        SettingPnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPn = null;
        target.tvCarNumber = null;
        target.tvBinding = null;

        // Detaching the listener drops the view's reference to the activity.
        view2131231666.setOnClickListener(null);
        view2131231666 = null;
    }
}
