package com.lorrevex.drivers.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorrevex.drivers.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts down once a second, showing the seconds left as plain digits (read back with
 * Integer.valueOf). At zero it posts START_ORDER_TIME_OVER.
 */
public class CountdownTextView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int total;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                setText(showText(0));
                EventBus.getDefault().post(new ClickEvent(overType(), null, null));
            } else {
                setText(showText(left));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts again from the seconds given to the last start(int).
     */
    public void start() {
        start(total);
    }

    public void start(int seconds) {
        handler.removeCallbacks(tick);
        total = seconds;
        left = seconds;
        setText(showText(left));
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the countdown; the text is left as it is.
     */
    public void reSet() {
        handler.removeCallbacks(tick);
    }

    protected String showText(int seconds) {
        return String.valueOf(seconds);
    }

    protected ClickEvent.Type overType() {
        return ClickEvent.Type.START_ORDER_TIME_OVER;
    }
}
