// Stand-in for the utilcode 1.2x library (not served here; the served 1.30 is AndroidX with another API): one toast at a time through android.widget.Toast, with app-wide gravity and colours.
package com.blankj.utilcode.util;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time: a call made off the main thread is re-posted to the main looper, the
 * previous toast is cancelled first, and the gravity and colours set through the static setters
 * apply to every later toast until changed.
 */
public final class ToastUtils {
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static int sGravity = -1, sXOffset, sYOffset;
    private static int sBgColor = COLOR_DEFAULT, sMsgColor = COLOR_DEFAULT;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (sToast != null) sToast.cancel();
        sToast = null;
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text, duration));
            return;
        }
        cancel();
        sToast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
        if (sGravity != -1) sToast.setGravity(sGravity, sXOffset, sYOffset);
        View view = sToast.getView();
        if (view != null) {
            if (sBgColor != COLOR_DEFAULT && view.getBackground() != null) {
                view.getBackground().setColorFilter(sBgColor, PorterDuff.Mode.SRC_IN);
            }
            TextView message = view.findViewById(android.R.id.message);
            if (sMsgColor != COLOR_DEFAULT && message != null) message.setTextColor(sMsgColor);
        }
        sToast.show();
    }
}
