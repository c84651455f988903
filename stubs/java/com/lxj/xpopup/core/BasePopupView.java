// Stand-in for the XPopup 1.8 library (not served here): a pop-up is this FrameLayout shown as the
// content of a plain android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected View contentView;
    private Dialog dialog;
    private boolean created;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the pop-up's content; 0 when the content is built in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates getImplLayoutId() into this view. Runs once, before onCreate(). */
    protected void initPopupContent() {
        int id = getImplLayoutId();
        if (id != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(id, this, false);
            addView(contentView);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Places the dialog window: centred and wrapping its content by default. */
    protected void layoutWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed
                        && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed())) {
                    dismiss();
                }
                return true;
            });
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
                Runnable r = dismissWithRunnable;
                dismissWithRunnable = null;
                if (r != null) r.run();
            });
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (!dialog.isShowing()) {
            // A pop-up may be shown again through a new Builder, so its options apply on each show.
            Window window = dialog.getWindow();
            if (popupInfo.hasShadowBg) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode((popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0)
                    | (popupInfo.isMoveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
            layoutWindow(window);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
            // The dialog appears at once. The library would play the pop-up's show animation here,
            // but this stub never plays one, whatever popupAnimation says.
            dialog.show();
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Dismisses after delay ms; runnable runs once the pop-up is gone. */
    public void delayDismissWith(long delay, Runnable runnable) {
        dismissWithRunnable = runnable;
        postDelayed(this::dismiss, Math.max(delay, 0));
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
    }

    private static int limit(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) return spec;
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
    }
}
