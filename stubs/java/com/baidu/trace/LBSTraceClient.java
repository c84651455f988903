// Stand-in for the Baidu Trace SDK (not served here): keeps the service and gathering state it is given and answers through OnTraceListener on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean traceStarted;
    private boolean gathering;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private LocationMode locationMode = LocationMode.High_Accuracy;

    public LBSTraceClient(Context context) {
    }

    /** Seconds between gathered points and between uploads. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Answers 0 when the service starts, 10006 when it was already running. */
    public void startTrace(Trace trace, final OnTraceListener listener) {
        final boolean was = traceStarted;
        traceStarted = true;
        if (listener != null) {
            main.post(() -> listener.onStartTraceCallback(was ? 10006 : 0, was ? "服务已开启" : "成功"));
        }
    }

    /** Stops gathering too; answers 0, or 11004 when the service was not running. */
    public void stopTrace(Trace trace, final OnTraceListener listener) {
        final boolean was = traceStarted;
        traceStarted = false;
        gathering = false;
        if (listener != null) {
            main.post(() -> listener.onStopTraceCallback(was ? 0 : 11004, was ? "成功" : "服务未开启"));
        }
    }

    /** Answers 0 when gathering starts, 12003 when it was already on. */
    public void startGather(final OnTraceListener listener) {
        final boolean was = gathering;
        gathering = true;
        if (listener != null) {
            main.post(() -> listener.onStartGatherCallback(was ? 12003 : 0, was ? "采集已开启" : "成功"));
        }
    }

    public void stopGather(final OnTraceListener listener) {
        gathering = false;
        if (listener != null) {
            main.post(() -> listener.onStopGatherCallback(0, "成功"));
        }
    }
}
