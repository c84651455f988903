package com.lorrevex.drivers.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevex.drivers.event.ClickEvent;

/**
 * SMS-code button: shows "120s" style text while counting and posts GET_CODE_TIME_OVER at zero;
 * the screen then restores the button.
 */
public class CountdownTextViewCode extends CountdownTextView {

    public CountdownTextViewCode(Context context) {
        super(context);
    }

    public CountdownTextViewCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextViewCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String showText(int seconds) {
        return seconds + "s";
    }

    @Override
    protected ClickEvent.Type overType() {
        return ClickEvent.Type.GET_CODE_TIME_OVER;
    }
}
