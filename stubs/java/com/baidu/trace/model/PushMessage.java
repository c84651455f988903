// Stand-in for the Baidu Trace SDK (not served here): a message pushed by the trace server (never sent here).
package com.baidu.trace.model;

public class PushMessage {
}
