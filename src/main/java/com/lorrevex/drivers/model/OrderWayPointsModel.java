/*
 * One waypoint on an order with an id, an address, coordinates and a pass marker. Address and
 * coordinates can be rewritten through setters, while id and pass are read-only.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 订单途经点
 */
public class OrderWayPointsModel implements Serializable {

    private String id;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * As an int it accepts any value, stored as is, and it defaults to 0 when unset.
     */
    private int pass;  // 1 已经过，0 未经过

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPass() {
        return pass;
    }
}
