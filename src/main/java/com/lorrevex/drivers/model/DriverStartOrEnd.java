/*
 * Read-only confirmation state: an int countdown and a long service period, both zero when unset.
 */
package com.lorrevex.drivers.model;

/**
 * 工程师确认开始 / 结束代驾的状态
 */
public class DriverStartOrEnd {

    private int second;  // 等待确认剩余秒数
    private long servicePeriod;

    public int getSecond() {
        return second;
    }

    public long getServicePeriod() {
        return servicePeriod;
    }
}
