/*
 * Collects the values to send for a vehicle: an id, the owner's id and name, registration-document
 * details, mileage, a skylight flag and five image references. Every field has a setter and none
 * has a getter, so the object is filled field by field and its values leave only through
 * reflection. It shares field names with DriverCarModel but adds ownerId and drops the type,
 * colour and power names, the default and audit fields, and the two list flags.
 */
package com.lorrevex.drivers.model.request;

/**
 * 添加 / 修改车辆
 */
public class DrivingLicenseRequest {

    /**
     * Stays null unless setId is called, and nothing here requires it.
     */
    private String id;
    /**
     * Present only here, not on the car record that is read back.
     */
    private String ownerId;
    private String ownerName;
    private String address;
    private String carNumber;
    /**
     * Takes the code only, and no matching name field exists here; the same holds for colour and
     * power.
     */
    private String carType;
    private String carColor;
    private String carPower;
    private String licenseCarType;
    private String brandModel;
    private String carVehicleIdentification;
    private String engineNumber;
    /**
     * Dates are plain strings, and the setters store them without parsing or checking order.
     */
    private String registerTime;
    private String sendCadTime;
    private String fileNumber;
    /**
     * Persons, masses, dimensions and mileage are strings, so the setters accept any text,
     * including empty or non-numeric values.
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
     * A string flag, as on the car record, and the setter does not restrict its values.
     */
    private String hasSkylight;
    /**
     * Image references are strings stored as given, and no existence check happens here.
     */
    private String drivingPermitFace;
    private String drivingPermitBack;
    private String carImg;
    private String mileImage;
    private String tripodFireExtinguisherImg;

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarPower(String carPower) {
        this.carPower = carPower;
    }

    public void setLicenseCarType(String licenseCarType) {
        this.licenseCarType = licenseCarType;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setCarVehicleIdentification(String carVehicleIdentification) {
        this.carVehicleIdentification = carVehicleIdentification;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSendCadTime(String sendCadTime) {
        this.sendCadTime = sendCadTime;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setPersonsApprovedNum(String personsApprovedNum) {
        this.personsApprovedNum = personsApprovedNum;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public void setApprovedQuality(String approvedQuality) {
        this.approvedQuality = approvedQuality;
    }

    public void setTractionTotalQuality(String tractionTotalQuality) {
        this.tractionTotalQuality = tractionTotalQuality;
    }

    public void setOutsideDimensions(String outsideDimensions) {
        this.outsideDimensions = outsideDimensions;
    }

    public void setTestRecord(String testRecord) {
        this.testRecord = testRecord;
    }

    public void setInitMileCount(String initMileCount) {
        this.initMileCount = initMileCount;
    }

    public void setHasSkylight(String hasSkylight) {
        this.hasSkylight = hasSkylight;
    }

    public void setDrivingPermitFace(String drivingPermitFace) {
        this.drivingPermitFace = drivingPermitFace;
    }

    public void setDrivingPermitBack(String drivingPermitBack) {
        this.drivingPermitBack = drivingPermitBack;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setMileImage(String mileImage) {
        this.mileImage = mileImage;
    }

    public void setTripodFireExtinguisherImg(String tripodFireExtinguisherImg) {
        this.tripodFireExtinguisherImg = tripodFireExtinguisherImg;
    }
}
