/*
 * Wires four rows of AccountMangerActivity to its onClick method. The constructor finds each row
 * by id under a root view and attaches a listener that forwards the tap to the activity. It keeps
 * the activity and each row in fields so that unbind can later detach every listener and drop
 * every reference. unbind works once per binding, after the constructor has run.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class AccountMangerActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the forwarded clicks; unbind sets it to null, and that null marks the
     * binding as cleared.
     */
    private AccountMangerActivity target;

    /**
     * Each of these four fields holds one clicked row, so unbind can remove that row's listener.
     */
    private View view2131231283;
    private View view2131231279;
    private View view2131231275;
    private View view2131231273;

    @UiThread
    public AccountMangerActivity_ViewBinding(AccountMangerActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountMangerActivity_ViewBinding(final AccountMangerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source; the text names the bound method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.manager_name_rl, "method 'onClick'");
        view2131231283 = view;
        // The debouncing listener passes a tap to doClick but suppresses rapid repeat taps, so one
        // burst of taps opens a single screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_driver_rl, "method 'onClick'");
        view2131231279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_car_rl, "method 'onClick'");
        view2131231275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_car_info_rl, "method 'onClick'");
        view2131231273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, so a
        // detached row no longer keeps it alive.
        view2131231283.setOnClickListener(null);
        view2131231283 = null;
        view2131231279.setOnClickListener(null);
        view2131231279 = null;
        view2131231275.setOnClickListener(null);
        view2131231275 = null;
        view2131231273.setOnClickListener(null);
        view2131231273 = null;
    }
}
