/*
 * Holds a recognition result for an identity card: name, sex, birth, address, num, issue and start
 * and end dates, all as strings with unchecked getters and setters. Unlike the two licence
 * results, it has no success flag, so a caller can tell a failed read apart only by inspecting the
 * strings.
 */
package com.lorrevex.drivers.model;

/**
 * 身份证识别结果
 */
public class IdentifyModel {

    private String name;
    private String sex;
    private String birth;
    private String address;
    private String num;
    private String issue;
    /**
     * Start and end dates are plain strings, and their order is not checked.
     */
    private String start_date;
    private String end_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
