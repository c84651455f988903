/*
 * Setter-only payload of ID card details: the holder's name, gender, birthday and address, the
 * card number, issuer and validity, two image strings and three region codes. Nothing here reads
 * the fields back, so they reach their consumer only through serialization of the object. Values
 * are stored exactly as given, nulls included.
 */
package com.lorrevex.drivers.ui.user.model;

/**
 * 身份证信息
 */
public class IdCardVo {

    private String name;
    private String gender;
    private String birthday;
    private String address;
    private String idCardNo;
    private String issuingAuthority;
    /**
     * A single string for the whole validity period, unlike CardModel's separate start and end
     * fields, so the caller must combine the two dates itself.
     */
    private String validityPeriodDate;
    private String idCardImageA;
    private String idCardImageB;
    /**
     * The same three-level province, city and county codes that DriverIdentifyRequest2 carries.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setValidityPeriodDate(String validityPeriodDate) {
        this.validityPeriodDate = validityPeriodDate;
    }

    public void setIdCardImageA(String idCardImageA) {
        this.idCardImageA = idCardImageA;
    }

    public void setIdCardImageB(String idCardImageB) {
        this.idCardImageB = idCardImageB;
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
}
