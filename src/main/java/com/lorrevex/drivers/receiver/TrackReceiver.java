package com.lorrevex.drivers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.lorrevex.drivers.utils.LogUtils;

/**
 * Registered while an order is tracked: keeps the CPU awake while the screen is off so location
 * points keep coming, and lets it sleep again once the screen is back on.
 */
public class TrackReceiver extends BroadcastReceiver {

    private final PowerManager.WakeLock wakeLock;

    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } else if ("com.baidu.trace.action.GPS_STATUS".equals(action)) {
            LogUtils.e("TrackReceiver", "GPS status: " + intent.getIntExtra("statusCode", 0)
                    + " " + intent.getStringExtra("statusMessage"));
        }
    }
}
