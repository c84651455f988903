/*
 * A read-only summary of one order: number, status, time, project name, up and down addresses,
 * passenger and driver contacts, avatar, company, work type, remark and city. Every field is a
 * string with a getter only, so nothing in the class sets them, and Serializable lets the whole
 * summary pass through Java serialization.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 订单概要
 */
public class OrderListModel implements Serializable {

    private String sn;
    /**
     * The status is a string code, so compare it with equals, not ==.
     */
    private String orderStatus;
    /**
     * A plain string with no format checked here.
     */
    private String useCarTime;
    private String projectName;
    private String projectUpAddress;
    private String projectDownAddress;
    private String passengerName;
    private String passengerMobile;
    private String driverMobileNum;
    private String avatar;
    private String companyName;
    private String workTypeName;
    private String addOrderRemark;
    /**
     * The city is carried as a code and a name, and nothing here keeps them consistent.
     */
    private String cityCode;
    private String cityName;

    public String getSn() {
        return sn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectUpAddress() {
        return projectUpAddress;
    }

    public String getProjectDownAddress() {
        return projectDownAddress;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public String getDriverMobileNum() {
        return driverMobileNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getAddOrderRemark() {
        return addOrderRemark;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
