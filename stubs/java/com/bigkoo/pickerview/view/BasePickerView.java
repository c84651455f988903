// Stand-in for the Android-PickerView 4.1 library (not served here): shows the picker at the bottom
// of a plain Dialog, either under a title with 取消/确定 buttons (确定 = returnData() and dismiss) or
// inside the builder's custom layout, whose CustomListener wires its own buttons.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
    }

    /** The picking widget, built once when the dialog is first shown. */
    protected abstract View createPicker();

    /** Calls the select listener with the current choice. */
    public abstract void returnData();

    public void show() {
        // Unlike the library, which builds its views in its constructor, the dialog and the picker
        // widget are created only at the first show.
        if (dialog == null) dialog = createDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        View picker = createPicker();
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, box, false);
            box.addView(custom);
            ViewGroup slot = find(custom, "optionspicker");
            if (slot == null) slot = find(custom, "timepicker");
            (slot != null ? slot : box).addView(picker);
            if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = button(bar, "取消");
            TextView title = button(bar, mPickerOptions.textContentTitle);
            title.setGravity(Gravity.CENTER);
            title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView submit = button(bar, "确定");
            cancel.setOnClickListener(v -> dismiss());
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            box.addView(bar);
            box.addView(picker);
        }
        d.setContentView(box);
        Window window = d.getWindow();
        // A plain Dialog held at the bottom stands in for the library's default, which attaches to
        // the activity's decor view and slides in with an animation.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    private TextView button(ViewGroup parent, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(16);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    private ViewGroup find(View root, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }
}
