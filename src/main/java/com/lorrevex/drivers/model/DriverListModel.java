/*
 * A read-only summary of one listed driver: account id, name, phone, plate, province and city,
 * status, reason and service count, all as strings. Nothing in the class sets these fields, so
 * they change only through reflection.
 */
package com.lorrevex.drivers.model;

/**
 * 队长名下的司机
 */
public class DriverListModel {

    private String accountId;
    private String realName;
    private String phone;
    private String carNumber;
    private String provinceName;
    private String cityName;
    private String driverStatus;
    private String reason;
    /**
     * A count stored as text, so parse it before comparing or summing, and allow for empty input.
     */
    private String serviceCount;

    public String getAccountId() {
        return accountId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getServiceCount() {
        return serviceCount;
    }
}
