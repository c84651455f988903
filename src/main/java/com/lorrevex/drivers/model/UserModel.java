/*
 * Holds the logged-in user's profile, session token, car and identity state, and service totals.
 * Profile fields (id, mobile number, name, avatar, phone code) are read-only. Token, pn, car
 * number, car audit status, identity list and status, service count, totals and login success can
 * be replaced through setters. None of the setters validates its input, so nulls and negative
 * totals are stored as given.
 */
package com.lorrevex.drivers.model;

import java.util.List;

/**
 * 登录用户（UserManager 保存）
 */
public class UserModel {

    private String id;
    private String mobileNum;
    private String name;
    private String avatar;
    private String phoneCode;
    private String token;
    private String pn;
    private String carNumber;
    private String carAuditStatus;
    /**
     * The setter stores the given list reference directly, so later changes to that list show
     * through here.
     */
    private List<String> identifyList;
    /**
     * An int status that is 0 when never set.
     */
    private int identifyStatus;
    /**
     * A count kept as text, unlike the double totals below.
     */
    private String serviceCount;
    private double servicedTotalPeriod;  // 小时
    /**
     * Has a setter but no getter, so it can be written but never read back through this class.
     */
    private double servicedTotalDistance;
    /**
     * Defaults to false, and only setLoginSuccess changes it.
     */
    private boolean loginSuccess;

    public String getId() {
        return id;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarAuditStatus() {
        return carAuditStatus;
    }

    public void setCarAuditStatus(String carAuditStatus) {
        this.carAuditStatus = carAuditStatus;
    }

    public List<String> getIdentifyList() {
        return identifyList;
    }

    public void setIdentifyList(List<String> identifyList) {
        this.identifyList = identifyList;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public double getServicedTotalPeriod() {
        return servicedTotalPeriod;
    }

    public void setServicedTotalPeriod(double servicedTotalPeriod) {
        this.servicedTotalPeriod = servicedTotalPeriod;
    }

    public void setServicedTotalDistance(double servicedTotalDistance) {
        this.servicedTotalDistance = servicedTotalDistance;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
