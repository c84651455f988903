/*
 * One insurance record for a car. It has write-only account and store ids, a type, a validity
 * period, images and a read-only audit status. imgPath holds the image references as a single
 * string, while imageList is a separate list that nothing here fills from imgPath, so callers must
 * keep the two in step.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆保险
 */
public class InsuranceListModel implements Serializable {

    private String accountId;
    private String carStoreId;
    private String insuranceType;  // "0" 交强险，"1" 商业险
    private String startTime;
    private String endTime;
    private String imgPath;  // 多张以逗号分隔
    /**
     * Starts as an empty ArrayList, so when the object is built with new, getImageList returns a
     * list rather than null. The getter returns this live list, so callers change it in place.
     */
    private List<String> imageList = new ArrayList<>();
    private String auditStatus;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCarStoreId(String carStoreId) {
        this.carStoreId = carStoreId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
