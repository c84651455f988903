// Stand-in for the XPopup 1.8 library (not served here): the options a Builder collects for one pop-up.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoFocusEditText = true;
    public boolean autoDismiss = true;
    public PopupAnimation popupAnimation;
    public View atView;
    public SimpleCallback xPopupCallback;
    public int maxWidth;
    public int maxHeight;
}
