/*
 * Read-only driver statistics: a number, a service count, total period and distance, and an out
 * state with extra info.
 */
package com.lorrevex.drivers.model;

/**
 * 司机信息（AccountInformationModel.driver）
 */
public class DriverModel {

    private String pn;
    /**
     * Kept as a string, unlike the two double totals below.
     */
    private String serviceCount;
    private double servicedTotalPeriod;  // 秒
    /**
     * No unit is stated here, and like any double it stays 0.0 when unset.
     */
    private double servicedTotalDistance;
    /**
     * Compare with equals, not ==.
     */
    private String driverOut;  // "1" 已出车
    private String driverOutInfo;

    public String getPn() {
        return pn;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public double getServicedTotalPeriod() {
        return servicedTotalPeriod;
    }

    public double getServicedTotalDistance() {
        return servicedTotalDistance;
    }

    public String getDriverOut() {
        return driverOut;
    }

    public String getDriverOutInfo() {
        return driverOutInfo;
    }
}
