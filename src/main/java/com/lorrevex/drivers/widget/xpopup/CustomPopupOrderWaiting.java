/*
 * Shows a centered countdown popup asking the user to wait for the engineer to start or end an
 * order, chosen by the type string. onCreate binds the views, picks the texts for "start" or
 * "end", and starts the countdown from ctTime. The public start, read and reset methods use that
 * same countdown view, so they only work after onCreate has run. Confirm posts a ClickEvent on the
 * default EventBus so a subscriber can query the order manually, while cancel just dismisses.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.utils.CountdownTextView;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

public class CustomPopupOrderWaiting extends CenterPopupView {

    int                           ctTime;
    String                        type;
    CountdownTextView tvTime;
    TextView        tvTitle;
    TextView        tvTip;
    TextView            tvCancel;
    TextView            tvConfirm;

    public void startCountDownTime() {
        tvTime.start();
    }

    /**
     * Parses the countdown's displayed text as an int. Empty text returns -1, and text that is not
     * a plain integer makes Integer.valueOf throw NumberFormatException.
     */
    public int getCurrentTvTime() {
        String s = tvTime.getText().toString();
        if (StringUtils.isEmpty(s)) {
            return -1;
        }
        return Integer.valueOf(s);
    }

    public void resetCountDownTime() {
        tvTime.reSet();
    }

    public CustomPopupOrderWaiting(@NonNull Context context) {
        super(context);
    }

    public CustomPopupOrderWaiting(@NonNull Context context, int ctTime, String type) {
        super(context);
        this.ctTime = ctTime;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvTime = (CountdownTextView) findViewById(R.id.tvTime);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tvTip);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // type must be non-null here, so the popup needs the three-argument constructor. Values
        // other than "start" and "end" leave the layout's own texts.
        if (type.equals("start")) {
            tvTitle.setText("请等待工程师开始订单");
            tvTip.setText("倒计时结束未开始订单，请您重新开始订单");
        } else if (type.equals("end")) {
            tvTitle.setText("请等待工程师结束订单");
            tvTip.setText("倒计时结束未结束订单，请您重新结束订单");
        }

        tvTime.start(ctTime);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //手动查询订单操作
                if (type.equals("start")) {
                    EventBus.getDefault()
                            .post(new ClickEvent(ClickEvent.Type.MESSAGE_WAITING_SEARCH_ORDER, null, null));
                } else {//结束订单
                    EventBus.getDefault()
                            .post(new ClickEvent(ClickEvent.Type.MESSAGE_CONFIRM_SEARCH_ORDER, null, null));
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // 80% of the stored screen width, truncated; e.g. 1080 gives 864.
        return (int) (LorreVexApplication.screenWidth * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_waiting;
    }
}
