/*
 * Shows a centred dialog where the driver types a start or end odometer reading, picked by the
 * type given at construction. onCreate sets the title, pre-fills the field with remarks, and wires
 * the two buttons. Confirm checks the text with CommonUtil.isNumber and refuses values at or below
 * zero with a toast. A valid reading is posted on the default EventBus as a START_END_SMILEAGE
 * ClickEvent carrying the raw text and the type, and then the dialog closes. Cancel only dismisses
 * and posts nothing.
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
import com.lorrevex.drivers.utils.CommonUtil;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 里程表
 */
public class CustomPopupMileage extends CenterPopupView {

    Context context;
    TextView tvTitle;
    EditText etEdit;
    TextView tvCancel;
    TextView tvConfirm;

    /**
     * Only 1 selects the start texts; any other value selects the end texts, including the default
     * 0 left by the one-argument constructor.
     */
    int type;/**1开始 2结束*/
    String remarks;


    public CustomPopupMileage(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CustomPopupMileage(@NonNull Context context, int type, String remarks) {
        super(context);
        this.context = context;
        this.type = type;
        this.remarks = remarks;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        tvTitle = findViewById(R.id.tv_title);
        etEdit = findViewById(R.id.et_input);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);


        if (type ==1){
            tvTitle.setText("请输入开始里程表");
        }else {
            tvTitle.setText("请输入结束里程表");
        }

        etEdit.setText(remarks);
        // With the cursor placed after the pre-filled text, typing appends; for example, remarks
        // "12345" puts the cursor at index 5. Empty or null remarks skip this step.
        if (!StringUtils.isEmpty(remarks)) {
            etEdit.setSelection(remarks.length());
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
                String text = etEdit.getText().toString();
                if (!CommonUtil.isNumber(text)) {
                    if (type ==1) {
                        ToastUtils.showShort("请输入开始里程表数");
                    }else {
                        ToastUtils.showShort("请输入结束里程表数");
                    }
                } else {
                    double mileage = Double.parseDouble(text);
                    // Zero and negative readings stay in the dialog with a toast; for example, "0"
                    // or "0.00" parse to 0.0 and are refused.
                    if (mileage <= 0) {
                        if (type ==1) {
                            ToastUtils.showShort("开始里程表数不能为0");
                        }else {
                            ToastUtils.showShort("结束里程表数不能为0");
                        }
                    } else {
                        // The text is read again from the field and sent unparsed, together with
                        // type, so the subscriber can tell a start reading from an end reading.
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.START_END_SMILEAGE, null, etEdit.getText().toString(), type));
                        dismiss();
                    }
                }
            }
        });


    }


    @Override
    protected int getMaxWidth() {
        // The width is capped at 80% of the screen width and truncated to int; for example, 1080
        // gives 864.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_input_smile;
    }
}
