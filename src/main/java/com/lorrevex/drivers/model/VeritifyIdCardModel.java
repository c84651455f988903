/*
 * Holds an identity-verification result: a certify id, a certificate name and number, sex, birth,
 * address, authority, validity dates and two image references. Only certifyId has a setter; the
 * rest are read-only and change only through reflection.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 实人认证结果（身份证信息）
 */
public class VeritifyIdCardModel implements Serializable {

    private String certifyId;
    private String certName;
    private String certNo;
    private String sex;
    private String birth;
    private String address;
    private String authority;
    /**
     * Dates are plain strings, and no format or order is checked.
     */
    private String startDate;
    private String endDate;
    private String certImageFace;
    private String cerImageBack;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCertImageFace() {
        return certImageFace;
    }

    public String getCerImageBack() {
        return cerImageBack;
    }
}
