/*
 * Request body for registering a driver account. Every field has only a setter, so the caller
 * fills it in and the fields are read only by whatever serializes the object. It carries the
 * account id, phone, password, code and certify id, three region codes, an address with
 * coordinates, and a nested DriverCardVo.
 */
package com.lorrevex.drivers.ui.user.model;

/**
 * 注册司机账号（出车偏好 + 实人认证 + 驾驶证）
 */
public class DriverIdentifyRequest2 {

    private String accountId;
    private String phone;
    private String password;
    private String code;
    private String certifyId;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String address;
    /**
     * Primitive doubles default to 0.0 when never set, so an unset location is sent as 0,0 rather
     * than as a missing value.
     */
    private double addressLatitude;
    private double addressLongitude;
    /**
     * Stays null unless setDriverCardVo is called; the card details nest as one object rather than
     * as flat fields.
     */
    private DriverCardVo driverCardVo;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setDriverCardVo(DriverCardVo driverCardVo) {
        this.driverCardVo = driverCardVo;
    }
}
