/*
 * Mutable holder for the most recent location fix. Most of its fields can only be written here;
 * latitude, lontitude and city are the only ones with getters. addrStr and address are separate
 * fields with separate setters and nothing links them, unlike LocationInfoModel, whose getAddress
 * returns addrStr.
 */
package com.lorrevex.drivers.model;

/**
 * 最近一次定位，SaveUtils 中 "last_location"
 */
public class AppLatestLocation {

    private double latitude;
    /**
     * The field keeps the spelling "lontitude", matching LocationInfoModel's field.
     */
    private double lontitude;
    private String addrStr;
    private String address;
    private String city;
    private String province;
    /**
     * Speed and direction are plain floats here, so any parsing of text must happen before the
     * setters are called.
     */
    private float speed;
    private float direction;
    private double altitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
