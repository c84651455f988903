/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks each view up by id, and ButterKnife's
 * required-view helpers throw if a view is missing or of the wrong class. Each of the five
 * clickable views gets a DebouncingOnClickListener that forwards to target.onClick. Those five
 * views are also kept in this class's own fields so unbind can remove their listeners. unbind then
 * nulls both the activity's fields and its own, and it may run only once.
 */
package com.lorrevex.drivers.ui.user.register;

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
import com.lorrevex.drivers.utils.CountdownTextViewCode;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * These hold the register button, tvCode, the two eye icons and the agreement link, in that
     * order, only so unbind can detach their listeners.
     */
    private View view7f08004d;
    private View view7f0803c2;
    private View view7f0801db;
    private View view7f0801dc;
    private View view7f080421;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With no source given, views are searched from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in one step; a missing id or wrong
        // class throws at once instead of leaving a null field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
        // Each clickable view is found, cast into its field, remembered for unbind and given a
        // debouncing listener; the description string names both the field and the method for
        // error messages.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        view7f08004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountdownTextViewCode.class);
        view7f0803c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvTip gets only a field and no listener.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivOpenEye, "field 'ivOpenEye' and method 'onClick'");
        target.ivOpenEye = Utils.castView(view, R.id.ivOpenEye, "field 'ivOpenEye'", ImageView.class);
        view7f0801db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOpenEyeNew, "field 'ivOpenEyeNew' and method 'onClick'");
        target.ivOpenEyeNew = Utils.castView(view, R.id.ivOpenEyeNew, "field 'ivOpenEyeNew'", ImageView.class);
        view7f0801dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The agreement link has a listener but no field in the activity, so only the method is
        // named.
        view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
        view7f080421 = view;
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
        RegisterActivity target = this.target;
        // The target is cleared first, so a repeated unbind throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.etPass = null;
        target.etNewPass = null;
        target.btnRegister = null;
        target.tvCode = null;
        target.tvTip = null;
        target.ivOpenEye = null;
        target.ivOpenEyeNew = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, and
        // then the stored views are released.
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f0803c2.setOnClickListener(null);
        view7f0803c2 = null;
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
        view7f0801dc.setOnClickListener(null);
        view7f0801dc = null;
        view7f080421.setOnClickListener(null);
        view7f080421 = null;
    }
}
