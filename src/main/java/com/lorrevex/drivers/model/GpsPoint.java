/*
 * Builds one location sample field by field. Every field has a setter and none has a getter, so
 * the values leave the object only through reflection. The setters store values without checks, so
 * latitude, longitude and the other numbers accept any double, including NaN, and the strings
 * accept null.
 */
package com.lorrevex.drivers.model;

/**
 * 上传的定位点
 */
public class GpsPoint {

    private String entityName;
    private double latitude;
    private double longitude;
    private double direction;
    private double height;
    private double speed;
    private double radius;
    private String floor;
    /**
     * A long avoids int overflow for large time counts, and the unit is not fixed here.
     */
    private long locTime;
    private String coordinateType;
    private String bizType;
    private String companyType;
    private String terminalType;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
