/*
 * Mutable data holder for one certificate record, with string fields for the holder, the document
 * number, the issuer, the validity range, images and licence details. Every getter returns the
 * stored field and every setter stores its argument unchanged, nulls included, with no checks or
 * conversions. certificateType has a setter but no getter.
 */
package com.lorrevex.drivers.ui.user.model;

/**
 * 账号证件（身份证 / 驾驶证）
 */
public class CardModel {

    /**
     * Write-only within this class: there is no getter, so code holding a CardModel cannot read
     * the type back through it.
     */
    private String certificateType;
    private String realName;
    private String gender;
    /**
     * Dates are kept as raw strings; no format is enforced, so writers and readers must agree on
     * one.
     */
    private String birthday;
    private String address;
    private String certificateNum;
    private String issuingAuthority;
    private String issueDate;
    /**
     * Validity is held as two separate start and end strings, while IdCardVo keeps a single
     * validityPeriodDate string.
     */
    private String validityPeriodStartTime;
    private String validityPeriodEndTime;
    /**
     * Two independent image strings; nothing here checks that both are set or what they contain.
     */
    private String certificateImages;
    private String certificateImagesVerso;
    /**
     * drivingModels and fileNumber are plain strings with no parsing, even when they hold several
     * values.
     */
    private String drivingModels;
    private String fileNumber;

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getValidityPeriodStartTime() {
        return validityPeriodStartTime;
    }

    public void setValidityPeriodStartTime(String validityPeriodStartTime) {
        this.validityPeriodStartTime = validityPeriodStartTime;
    }

    public String getValidityPeriodEndTime() {
        return validityPeriodEndTime;
    }

    public void setValidityPeriodEndTime(String validityPeriodEndTime) {
        this.validityPeriodEndTime = validityPeriodEndTime;
    }

    public String getCertificateImages() {
        return certificateImages;
    }

    public void setCertificateImages(String certificateImages) {
        this.certificateImages = certificateImages;
    }

    public String getCertificateImagesVerso() {
        return certificateImagesVerso;
    }

    public void setCertificateImagesVerso(String certificateImagesVerso) {
        this.certificateImagesVerso = certificateImagesVerso;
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
}
