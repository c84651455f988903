// Stand-in for the Baidu Trace SDK (not served here): receives trace service and gathering results.
package com.baidu.trace.model;

public interface OnTraceListener {

    void onBindServiceCallback(int errorNo, String message);

    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);

    void onPushCallback(byte messageNo, PushMessage message);
}
