/*
 * Shows a centered popup with an edit box for a remark, prefilled with the remarks passed in. On
 * confirm it closes and, only when type is 1, posts a ClickEvent on the default EventBus carrying
 * the edited text for a subscriber to handle. Cancel closes without posting.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入备注信息
 */
public class CustomPopupRemarks extends CenterPopupView {

    EditText et_edit;
    TextView   tv_cancel;
    TextView   tv_confirm;
    Context context;
    int     type;
    String  remarks;

    public CustomPopupRemarks(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomPopupRemarks(@NonNull Context context, int type, String remarks) {
        super(context);
        this.context = context;
        this.type = type;
        this.remarks = remarks;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        et_edit = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_edit.setText(remarks);

        // Moves the cursor after the prefilled text. This is skipped for null or empty remarks,
        // since there is nothing to place it after.
        if(!StringUtils.isEmpty(remarks)) {
            et_edit.setSelection(remarks.length());
        }
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read after dismiss, so the edit box's current content is what gets
                // sent. Types other than 1 close without any event.
                dismiss();
                if (type == 1) {
                    EventBus.getDefault()
                            .post(new ClickEvent(ClickEvent.Type.REMARKS_CANNOT_ASSIGN_DRIVER, null,
                                    et_edit.getText().toString()));

                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // Same width rule as the order-waiting popup: 80% of the stored screen width, truncated,
        // so 1080 gives 864.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_input_un_assign_reason;
    }
}
