// Stand-in for the XPopup 1.8 library (not served here): title/content dialog with cancel and
// confirm buttons, from a bound layout (ids tv_title, tv_content, tv_cancel, tv_confirm) or plain views.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private String title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    public ConfirmPopupView setTitleContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Returns 0 when no layout was bound, whereas the library then falls back to its own
        // confirm layout; the stub instead builds plain views in initPopupContent, with fixed
        // button texts.
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (contentView != null) {
            tvTitle = XPopupUtils.findView(contentView, "tv_title");
            tvContent = XPopupUtils.findView(contentView, "tv_content");
            tvCancel = XPopupUtils.findView(contentView, "tv_cancel");
            tvConfirm = XPopupUtils.findView(contentView, "tv_confirm");
            return;
        }
        Context c = getContext();
        LinearLayout box = PlainViews.box(c);
        tvTitle = PlainViews.text(c, box, 18);
        tvTitle.getPaint().setFakeBoldText(true);
        tvContent = PlainViews.text(c, box, 15);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        tvCancel = PlainViews.text(c, buttons, 15);
        tvCancel.setText("取消");
        tvConfirm = PlainViews.text(c, buttons, 15);
        tvConfirm.setText("确定");
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) tvTitle.setVisibility(GONE);
            else tvTitle.setText(title);
        }
        if (tvContent != null) {
            if (TextUtils.isEmpty(content)) tvContent.setVisibility(GONE);
            else tvContent.setText(content);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            if (isHideCancel) tvCancel.setVisibility(GONE);
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tvConfirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
