// Stand-in for the XPopup 1.8 library (not served here): show/hide animation names (kept, not played).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateAlphaFromBottom, TranslateFromBottom, ScrollAlphaFromTop, NoAnimation
}
