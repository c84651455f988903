// Stand-in for the XPopup 1.8 library (not served here): confirm-button callback.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
