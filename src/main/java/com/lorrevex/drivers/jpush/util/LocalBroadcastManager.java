/*
 * Singleton created on first use that passes register, send and unregister straight through to the
 * support library's LocalBroadcastManager, so these broadcasts never leave the process.
 */
package com.lorrevex.drivers.jpush.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * In-process broadcasts for push messages, handed on to the support library's
 * LocalBroadcastManager.
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager instance;
    private final android.support.v4.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(Context context) {
        // The application context is used, so the singleton never holds on to the context that was
        // passed in first.
        delegate = android.support.v4.content.LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * synchronized makes concurrent first calls create a single instance; only the first caller's
     * context is used, and later contexts are ignored.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        delegate.registerReceiver(receiver, filter);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns true when at least one registered receiver matched the intent.
        return delegate.sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }
}
