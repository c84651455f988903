/*
 * Shows a centred order-details dialog with two call buttons and a close icon, each of which
 * dismisses the dialog first. The call buttons do not dial themselves. Each posts a
 * MANAGER_DRIVER_CALL_PHONE ClickEvent on the default EventBus with a fixed number string, and the
 * subscriber does the calling.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情弹框
 */
public class CustomPopupOrderDetails extends CenterPopupView {

    Context context;

    TextView tvCallDriver;
    TextView tvCallEngineer;
    ImageView ivClose;


    public CustomPopupOrderDetails(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        tvCallDriver = findViewById(R.id.tvOrderCallDriver);
        tvCallEngineer = findViewById(R.id.tvOrderCallEngineer);
        ivClose = findViewById(R.id.dialog_close);

        tvCallDriver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The trailing 1 marks the driver button; the engineer button sends 2, so the
                // subscriber can tell the two apart.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_DRIVER_CALL_PHONE, null, "1008611", 1));
            }
        });
        tvCallEngineer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MANAGER_DRIVER_CALL_PHONE, null, "10086", 2));
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    protected int getMaxWidth() {
        // The width is capped at 80% of the screen width, truncated to int.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_details;
    }
}
