/*
 * A read-only pair of city code and name; with no setters, only reflection fills them.
 */
package com.lorrevex.drivers.model;

/**
 * 队长管理的城市
 */
public class DriverCityModel {

    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
