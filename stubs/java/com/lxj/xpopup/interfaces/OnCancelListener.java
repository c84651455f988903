// Stand-in for the XPopup 1.8 library (not served here): cancel-button callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
