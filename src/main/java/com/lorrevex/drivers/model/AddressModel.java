/*
 * Serializable holder for an address or area. It stores ids, a name, the address text, province,
 * city and county codes and names, coordinates, and three state values. pass and addToPoint are
 * independent flags, each with its own getter and setter. delFlag has a getter but no setter in
 * this class. No checks are made on any field.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 地址 / 区域（途经点、接单区域、出车地址）
 */
public class AddressModel implements Serializable {

    private String addressId;
    private String name;
    private String address;
    /**
     * Region codes are kept as strings, so any leading zeros are preserved.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    /**
     * Coordinates default to 0.0 when never set. 0.0 is also a valid coordinate, so an unset point
     * cannot be told apart from a real one at 0.
     */
    private double latitude;
    private double longitude;
    private boolean pass;  // 途经点是否已签到
    private boolean addToPoint;  // 是否已选为途经点
    private int delFlag;  // 1 为已删除

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean isAddToPoint() {
        return addToPoint;
    }

    public void setAddToPoint(boolean addToPoint) {
        this.addToPoint = addToPoint;
    }

    /**
     * Read-only here; with no setter, the value changes only when the fields are filled directly.
     */
    public int getDelFlag() {
        return delFlag;
    }
}
