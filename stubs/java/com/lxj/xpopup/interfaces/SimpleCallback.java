// Stand-in for the XPopup 1.8 library (not served here): pop-up life-cycle callback (XPopupCallback with empty bodies).
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Returns true to keep the pop-up open on the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
