/*
 * Request body that bundles an account id, a mobile number, an address string and two nested card
 * objects. It uses plain getters and setters and does no validation, so any field, including
 * either card object, may be null.
 */
package com.lorrevex.drivers.ui.user.model;

public class DriverIdentifyRequest {
    private String accountId;
    /**
     * The nested card objects are held by reference, so later changes to them through their
     * setters show up in this request.
     */
    private DriverCardVo driverCardVo;
    private IdCardVo idCardVo;
    private String mobileNum;
    private String outCarAddress;

    public String getOutCarAddress() {
        return outCarAddress;
    }

    public void setOutCarAddress(String outCarAddress) {
        this.outCarAddress = outCarAddress;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public DriverCardVo getDriverCardVo() {
        return driverCardVo;
    }

    public void setDriverCardVo(DriverCardVo driverCardVo) {
        this.driverCardVo = driverCardVo;
    }

    public IdCardVo getIdCardVo() {
        return idCardVo;
    }

    public void setIdCardVo(IdCardVo idCardVo) {
        this.idCardVo = idCardVo;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
