// Stand-in for the XPopup 1.8 library (not served here): custom pop-up animator type (not played).
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
