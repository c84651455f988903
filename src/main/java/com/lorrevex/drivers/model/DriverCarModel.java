/*
 * Holds one vehicle record for a driver, with registration-document details, numeric quantities,
 * image references and audit state, all kept as strings. Every server-side field has a getter but
 * no setter, so nothing in the class sets those fields and they change only through reflection.
 * Only the two booleans, showDelete and selectDel, can be changed by callers, and both start
 * false. Because the class is Serializable and all its fields are strings or primitives, a whole
 * record, including the two flags, can pass through Java serialization.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 司机车辆
 */
public class DriverCarModel implements Serializable {

    private String id;
    private String ownerName;
    private String address;
    private String carNumber;
    /**
     * Stored next to carTypeName as a separate value, and nothing here keeps the two consistent;
     * the same pairing repeats for colour and power.
     */
    private String carType;
    private String carTypeName;
    private String carColor;
    private String carColorName;
    private String carPower;
    private String carPowerName;
    private String licenseCarType;
    private String brandModel;
    private String carVehicleIdentification;
    private String engineNumber;
    /**
     * Dates are plain strings and no format is checked here, so any parsing and validation belong
     * to the caller.
     */
    private String registerTime;
    private String sendCadTime;
    private String fileNumber;
    /**
     * Persons, masses, dimensions and mileage are strings too, so a caller that needs arithmetic
     * must parse them and handle empty or non-numeric text.
     */
    private String personsApprovedNum;
    private String totalQuality;
    private String curbWeight;
    private String approvedQuality;
    private String tractionTotalQuality;
    private String outsideDimensions;
    private String testRecord;
    private String initMileCount;
    /**
     * These flag and status fields are strings, not booleans, so compare them with equals on the
     * literal; == compares references and can fail for equal text.
     */
    private String hasSkylight;  // "1" 有天窗
    /**
     * Each image field holds a reference as a string, and nothing here checks that it points
     * anywhere.
     */
    private String drivingPermitFace;
    private String drivingPermitBack;
    private String carImg;
    private String mileImage;
    private String tripodFireExtinguisherImg;
    private String carDefault;  // "1" 默认车辆
    private String auditStatus;  // "1" 审核通过，"2" 驳回
    /**
     * Client-side only; it starts false and is changed through its setter while all the server
     * fields stay fixed.
     */
    private boolean showDelete;
    /**
     * Set independently of showDelete, so a car can be marked while the other flag is false unless
     * callers keep the two in step.
     */
    private boolean selectDel;

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getAddress() {
        return address;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarColorName() {
        return carColorName;
    }

    public String getCarPower() {
        return carPower;
    }

    public String getCarPowerName() {
        return carPowerName;
    }

    public String getLicenseCarType() {
        return licenseCarType;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public String getCarVehicleIdentification() {
        return carVehicleIdentification;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSendCadTime() {
        return sendCadTime;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public String getPersonsApprovedNum() {
        return personsApprovedNum;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public String getApprovedQuality() {
        return approvedQuality;
    }

    public String getTractionTotalQuality() {
        return tractionTotalQuality;
    }

    public String getOutsideDimensions() {
        return outsideDimensions;
    }

    public String getTestRecord() {
        return testRecord;
    }

    public String getInitMileCount() {
        return initMileCount;
    }

    public String getHasSkylight() {
        return hasSkylight;
    }

    public String getDrivingPermitFace() {
        return drivingPermitFace;
    }

    public String getDrivingPermitBack() {
        return drivingPermitBack;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getMileImage() {
        return mileImage;
    }

    public String getTripodFireExtinguisherImg() {
        return tripodFireExtinguisherImg;
    }

    public String getCarDefault() {
        return carDefault;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isSelectDel() {
        return selectDel;
    }

    public void setSelectDel(boolean selectDel) {
        this.selectDel = selectDel;
    }
}
