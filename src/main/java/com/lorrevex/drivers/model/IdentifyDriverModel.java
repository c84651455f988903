/*
 * Holds a recognition result for a driving licence: a success flag plus text fields for name, sex,
 * num, addr, vehicle type, archive number and three dates. Every field has a plain getter and
 * setter with no checks. The field and accessor names keep their snake_case form, so renaming one
 * changes the name that any reflection-based mapping sees.
 */
package com.lorrevex.drivers.model;

/**
 * 驾驶证识别结果
 */
public class IdentifyDriverModel {

    /**
     * Defaults to false while the text fields default to null, so an unset result reads as failed
     * and empty.
     */
    private boolean success;
    private String name;
    private String sex;
    private String num;
    private String addr;
    private String vehicle_type;
    private String archive_no;
    /**
     * Issue, start and end dates are plain strings, and nothing here parses them or checks their
     * order.
     */
    private String issue_date;
    private String start_date;
    private String end_date;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getArchive_no() {
        return archive_no;
    }

    public void setArchive_no(String archive_no) {
        this.archive_no = archive_no;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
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
