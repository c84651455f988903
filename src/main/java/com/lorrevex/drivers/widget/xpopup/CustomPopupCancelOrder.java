/*
 * onCreate adds one radio button per reason to the group. Confirm requires a checked button and
 * maps its id back to the list, which is held as given. It then builds a new TypeModel, dismisses
 * the popup and posts the model. onDismiss clears the form.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.TypeModel;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 未指派原因: one reason from the list plus an optional remark. Confirm posts POPUP_CLICK_CONFIRM
 * with a TypeModel holding the reason's value and label and the remark as its reason.
 */
public class CustomPopupCancelOrder extends CenterPopupView {

    /**
     * Entry i of this list corresponds to radio id i + 1, both when the buttons are built and when
     * confirm reads them.
     */
    private final List<TypeModel> reasons;
    private RadioGroup rgReason;
    private EditText etRemark;

    public CustomPopupCancelOrder(@NonNull Context context, List<TypeModel> reasons) {
        super(context);
        this.reasons = reasons;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rgReason = findViewById(R.id.rg_cancel_reason);
        etRemark = findViewById(R.id.et_input);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        for (int i = 0; i < reasons.size(); i++) {
            TypeModel model = reasons.get(i);
            RadioButton rb = new RadioButton(getContext());
            // For example, the third reason gets id 3, and confirm maps it back with 3 - 1 = 2.
            rb.setId(i + 1);
            // The label is shown, or the name when the label is empty.
            rb.setText(TextUtils.isEmpty(model.getLabel()) ? model.getName() : model.getLabel());
            rgReason.addView(rb);
        }

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio ids are the list index + 1; -1 means nothing is checked.
                int checked = rgReason.getCheckedRadioButtonId();
                // Id 0 is never assigned, so checking for values of 0 or less catches only
                // "nothing checked".
                if (checked <= 0) {
                    ToastUtils.showShort("请选择未指派原因");
                    return;
                }
                TypeModel chosen = reasons.get(checked - 1);
                TypeModel result = new TypeModel();
                // Only the value and label are copied; the name is left out, and the remark
                // travels as the reason.
                result.setValue(chosen.getValue());
                result.setLabel(chosen.getLabel());
                result.setReason(etRemark.getText().toString());
                // The result was built before dismissing, so the form reset in onDismiss does not
                // affect it.
                dismiss();
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.POPUP_CLICK_CONFIRM, null, result));
            }
        });
    }

    @Override
    protected void onDismiss() {
        // The popup is reused, so each opening starts with no choice and an empty remark.
        rgReason.clearCheck();
        etRemark.setText("");
        super.onDismiss();
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1080 px screen gives a maximum width of 864 px.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cancel_order;
    }
}
