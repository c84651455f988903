// Stand-in for the Baidu Trace SDK (not served here): how the trace service locates.
package com.baidu.trace.model;

public enum LocationMode {
    High_Accuracy
}
