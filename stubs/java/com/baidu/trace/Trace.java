// Stand-in for the Baidu Trace SDK (not served here): which trace service and entity a trace belongs to.
package com.baidu.trace;

public class Trace {

    private final long serviceId;
    private final String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}
