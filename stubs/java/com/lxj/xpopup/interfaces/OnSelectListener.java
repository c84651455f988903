// Stand-in for the XPopup 1.8 library (not served here): list-row callback.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
