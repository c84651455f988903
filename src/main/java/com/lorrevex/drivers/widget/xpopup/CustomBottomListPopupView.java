/*
 * Bottom menu whose rows are wired in onCreate. Each row dismisses the popup and then reports a
 * fixed position and the row's current text. Cancel only dismisses.
 */
package com.lorrevex.drivers.widget.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 服务中订单的问题菜单. Rows report positions 1 联系工程师, 2 联系客服, 3 问题反馈; 取消 only closes.
 */
public class CustomBottomListPopupView extends BottomPopupView {

    /**
     * Optional. It is read on each click, so it can be set before or after the popup is shown.
     */
    private OnSelectListener onSelectListener;

    public CustomBottomListPopupView(@NonNull Context context) {
        super(context);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        row(R.id.tv_bottom_list_engineer, 1);
        row(R.id.tv_bottom_list_service, 2);
        row(R.id.tv_bottom_list_feedback, 3);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The position comes from this call, not from the row's place in the layout. The text is read
     * at click time.
     */
    private void row(int id, final int position) {
        final TextView row = findViewById(id);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first and the listener runs afterwards.
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, row.getText().toString());
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_list;
    }
}
