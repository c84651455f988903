/*
 * Mutable holder for the data on a driver's card: two image references, the card number, the
 * permitted vehicle models, a file number, the issue date, the holder name and the validity date.
 * Every field is a String with a plain getter and setter. Dates and numbers are therefore kept in
 * whatever text form the caller supplies, and nothing is parsed or checked. DriverIdentifyRequest
 * carries one instance alongside the identity-card data.
 */
package com.lorrevex.drivers.ui.user.model;

public class DriverCardVo {
    /**
     * The A and B images are stored as separate strings, and nothing here ties either one to a
     * side or a format.
     */
    private String driverCardImageA;
    private String driverCardImageB;
    private String driverNum;
    private String drivingModels;
    private String fileNumber;
    /**
     * Issue and validity dates are plain strings, so no ordering between them is enforced.
     */
    private String issueDate;
    private String name;
    private String validityPeriodDate;

    public String getDriverNum() {
        return driverNum;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public String getDriverCardImageA() {
        return driverCardImageA;
    }

    public void setDriverCardImageA(String driverCardImageA) {
        this.driverCardImageA = driverCardImageA;
    }

    public String getDriverCardImageB() {
        return driverCardImageB;
    }

    public void setDriverCardImageB(String driverCardImageB) {
        this.driverCardImageB = driverCardImageB;
    }

    public String getDrivingModels() {
        return drivingModels;
    }

    public void setDrivingModels(String drivingModels) {
        this.drivingModels = drivingModels;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidityPeriodDate() {
        return validityPeriodDate;
    }

    public void setValidityPeriodDate(String validityPeriodDate) {
        this.validityPeriodDate = validityPeriodDate;
    }
}
