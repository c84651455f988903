package com.zbar.lib.scaner;

import android.os.Handler;
import android.os.Looper;

import com.zbar.lib.ScanCodeActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Worker thread that owns the DecodeHandler, so preview frames are decoded off the main thread.
 * R.id.quit sent to its handler ends the thread.
 */
public final class DecodeThread extends Thread {

    private final ScanCodeActivity activity;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(ScanCodeActivity activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
