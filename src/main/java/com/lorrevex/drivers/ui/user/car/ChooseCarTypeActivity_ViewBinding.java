/*
 * Sends clicks on ChooseCarTypeActivity's confirm button, type arrow and type row to its onClick,
 * each through a debouncing listener, and detaches them on unbind. No fields are assigned into the
 * activity, so tvCarType and the skylight icons are looked up by the activity itself. The
 * one-argument constructor searches from the activity's decor view, and a missing view fails the
 * lookup.
 */
package com.lorrevex.drivers.ui.user.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevex.drivers.R;

public class ChooseCarTypeActivity_ViewBinding implements Unbinder {
    private ChooseCarTypeActivity target;

    /**
     * The three views are kept only so unbind can remove their listeners.
     */
    private View view2131230791;

    private View view2131231799;

    private View view2131231089;

    @UiThread
    public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCarTypeActivity_ViewBinding(final ChooseCarTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_img_right, "method 'onClick'");
        view2131231799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_identify_carType, "method 'onClick'");
        view2131231089 = view;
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
        // A repeated unbind throws; with no activity fields to clear, only the listeners are
        // removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131231799.setOnClickListener(null);
        view2131231799 = null;
        view2131231089.setOnClickListener(null);
        view2131231089 = null;
    }
}
