// Stand-in for the XPopup 1.8 library (not served here): pop-up centred on screen, at most 86% of the screen wide.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    /** Layouts the app binds in place of the built-in content (0 = none). */
    protected int bindLayoutId;
    protected int bindItemLayoutId;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo == null || popupInfo.maxWidth == 0
                ? (int) (XPopupUtils.getWindowWidth(getContext()) * 0.86f) : popupInfo.maxWidth;
    }
}
