/*
 * Holds a recognition result for a vehicle registration document: a success flag and seventeen
 * text fields. These cover the plate, vehicle type, owner, addr, model, vin and engine number,
 * plus dates, capacity and load, file number, inspection record, masses and dimensions. Each field
 * has an unchecked getter and setter. Field and accessor names keep their snake_case keys exactly
 * as written, so renaming one changes the name that any reflection-based mapping binds to.
 */
package com.lorrevex.drivers.model;

/**
 * 行驶证识别结果
 */
public class IdentifyDrivingModel {

    /**
     * Defaults to false while every string defaults to null, so a newly built result reads as
     * unsuccessful and empty until the setters are called.
     */
    private boolean success;
    private String plate_num;
    private String vehicle_type;
    private String owner;
    private String addr;
    private String model;
    /**
     * No length or character check is made on this identification number, and the same holds for
     * engine_num.
     */
    private String vin;
    private String engine_num;
    /**
     * The register and issue dates are plain strings, and no format or ordering between them is
     * checked.
     */
    private String register_date;
    private String issue_date;
    /**
     * Capacity and load are strings, so the caller must parse any count or weight and allow for
     * empty or non-numeric text.
     */
    private String appproved_passenger_capacity;
    private String approved_load;
    private String file_no;
    /**
     * Gross, traction and unladen masses are separate strings, and nothing here checks that they
     * agree or share a unit.
     */
    private String gross_mass;
    private String inspection_record;
    /**
     * Dimensions arrive as a single string and are not split into parts here.
     */
    private String overall_dimension;
    private String traction_mass;
    private String unladen_mass;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getAppproved_passenger_capacity() {
        return appproved_passenger_capacity;
    }

    public void setAppproved_passenger_capacity(String appproved_passenger_capacity) {
        this.appproved_passenger_capacity = appproved_passenger_capacity;
    }

    public String getApproved_load() {
        return approved_load;
    }

    public void setApproved_load(String approved_load) {
        this.approved_load = approved_load;
    }

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public String getGross_mass() {
        return gross_mass;
    }

    public void setGross_mass(String gross_mass) {
        this.gross_mass = gross_mass;
    }

    public String getInspection_record() {
        return inspection_record;
    }

    public void setInspection_record(String inspection_record) {
        this.inspection_record = inspection_record;
    }

    public String getOverall_dimension() {
        return overall_dimension;
    }

    public void setOverall_dimension(String overall_dimension) {
        this.overall_dimension = overall_dimension;
    }

    public String getTraction_mass() {
        return traction_mass;
    }

    public void setTraction_mass(String traction_mass) {
        this.traction_mass = traction_mass;
    }

    public String getUnladen_mass() {
        return unladen_mass;
    }

    public void setUnladen_mass(String unladen_mass) {
        this.unladen_mass = unladen_mass;
    }
}
