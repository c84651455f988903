/*
 * Holds one account snapshot for a driver: support contact, work preferences, identity tags, the
 * account and driver records, driving-restriction and suspension flags, the car in use, the next
 * outing, service totals and a list of orders. Every member is a plain field with a getter and
 * setter that store and return values as given, with no checks, copies or derived values, so
 * callers see exactly what was set last. The nested DriverOutCarRespBean is static, so it can be
 * built and filled on its own and then attached through setDriverOutCarResp.
 */
package com.lorrevex.drivers.model;

import java.util.List;

public class AccountInformationModel {

    private String customerServiceName;  // 客服名称
    private String customerServicePhone; // 客服电话
    private WorksSettingModel driverPreferenceResp;
    /**
     * Primitive int, so it reads 0 until set, and a missing count can't be told apart from a real
     * zero.
     */
    private int serviceTotalOrder;
    /**
     * Null until set; the getter returns this same list, so changes a caller makes to it show up
     * in this object.
     */
    private List<String> identityList;
    private UserModel account;
    private DriverModel driver;
    /**
     * This flag is kept as text rather than boolean: compare it with "Y" or "N" by string
     * equality, and treat null as neither.
     */
    private String limitedDrivingToday; // 今日是否限行:Y-是，N-不是（今天）
    private String isStoppingCar; // 是否停驾: Y-是，N-不是
    private String stopReason; // 停驾原因
    /**
     * Kept as text; nothing here parses or checks its format, so any date handling happens where
     * it is read.
     */
    private String stopDate; // 停驾截至时间
    private DriverCarModel carStore; // 当前使用车信息
    private DriverOutCarRespBean driverOutCarResp; // 下次出车时间
    /**
     * Totals and score are strings, so summing or comparing them needs parsing first, and a null
     * or non-numeric value must be handled at that point.
     */
    private String serviceTotalMile; // 本次代驾累计里程
    private String serviceTotalTime;  // 本次代驾累计时长
    private String score; // 本月服务评分
    private List<OrderListModel> accountOrderVo;

    public String getCustomerServiceName() {
        return customerServiceName;
    }

    public void setCustomerServiceName(String customerServiceName) {
        this.customerServiceName = customerServiceName;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public WorksSettingModel getDriverPreferenceResp() {
        return driverPreferenceResp;
    }

    public void setDriverPreferenceResp(WorksSettingModel driverPreferenceResp) {
        this.driverPreferenceResp = driverPreferenceResp;
    }

    public int getServiceTotalOrder() {
        return serviceTotalOrder;
    }

    public void setServiceTotalOrder(int serviceTotalOrder) {
        this.serviceTotalOrder = serviceTotalOrder;
    }

    public List<String> getIdentityList() {
        return identityList;
    }

    public void setIdentityList(List<String> identityList) {
        this.identityList = identityList;
    }

    public UserModel getAccount() {
        return account;
    }

    public void setAccount(UserModel account) {
        this.account = account;
    }

    public DriverModel getDriver() {
        return driver;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }

    public String getLimitedDrivingToday() {
        return limitedDrivingToday;
    }

    public void setLimitedDrivingToday(String limitedDrivingToday) {
        this.limitedDrivingToday = limitedDrivingToday;
    }

    public String getIsStoppingCar() {
        return isStoppingCar;
    }

    public void setIsStoppingCar(String isStoppingCar) {
        this.isStoppingCar = isStoppingCar;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public DriverOutCarRespBean getDriverOutCarResp() {
        return driverOutCarResp;
    }

    public void setDriverOutCarResp(DriverOutCarRespBean driverOutCarResp) {
        this.driverOutCarResp = driverOutCarResp;
    }

    public String getServiceTotalMile() {
        return serviceTotalMile;
    }

    public void setServiceTotalMile(String serviceTotalMile) {
        this.serviceTotalMile = serviceTotalMile;
    }

    public String getServiceTotalTime() {
        return serviceTotalTime;
    }

    public void setServiceTotalTime(String serviceTotalTime) {
        this.serviceTotalTime = serviceTotalTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<OrderListModel> getAccountOrderVo() {
        return accountOrderVo;
    }

    public void setAccountOrderVo(List<OrderListModel> accountOrderVo) {
        this.accountOrderVo = accountOrderVo;
    }

    public DriverCarModel getCarStore() {
        return carStore;
    }

    public void setCarStore(DriverCarModel carStore) {
        this.carStore = carStore;
    }

    /**
     * Static nested type, so it needs no AccountInformationModel instance; both times are held as
     * unparsed strings.
     */
    public static class DriverOutCarRespBean {
        private String outCarTime; // 计划出车时间
        private String pointOrderTime; // 约单时间

        public String getOutCarTime() {
            return outCarTime;
        }

        public void setOutCarTime(String outCarTime) {
            this.outCarTime = outCarTime;
        }

        public String getPointOrderTime() {
            return pointOrderTime;
        }

        public void setPointOrderTime(String pointOrderTime) {
            this.pointOrderTime = pointOrderTime;
        }
    }
}
