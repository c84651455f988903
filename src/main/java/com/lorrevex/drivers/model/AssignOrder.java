/*
 * Pairs a driver id with an order number, both strings with no checks. It is Serializable without
 * a declared serialVersionUID, so the JVM derives one from the class shape.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

public class AssignOrder implements Serializable{

    private String driverId;
    private String orderSn;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
