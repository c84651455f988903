// Stand-in for the XPopup 1.8 library (not served here): full-width pop-up dropped down just below the Builder's atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void layoutWindow(Window window) {
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo.atView;
        // With no atView the stub just leaves the window at the top of the screen, while the
        // library refuses to show this pop-up without an atView.
        if (atView != null) {
            int[] loc = new int[2];
            atView.getLocationOnScreen(loc);
            Rect frame = new Rect();
            atView.getWindowVisibleDisplayFrame(frame);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = loc[1] + atView.getHeight() - frame.top;
            window.setAttributes(lp);
        }
    }
}
