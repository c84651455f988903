/*
 * Read-only waypoint with an id, the address text and an int pass flag; it has getters only.
 */
package com.lorrevex.drivers.model;

/**
 * 订单途经点（getWayPointsList）
 */
public class AddressPointModel {

    private String id;
    private String address;
    private int pass;  // 1 已经过，0 未经过

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getPass() {
        return pass;
    }
}
