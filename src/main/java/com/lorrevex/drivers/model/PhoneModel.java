/*
 * A read-only call request carrying a type, two numbers (A and B) and an order number, none of
 * which is set within the class.
 */
package com.lorrevex.drivers.model;

/**
 * 拨打电话的请求（H5 / 推送）
 */
public class PhoneModel {

    private String type;  // service / driver / engineer
    private String phoneNoA;
    private String phoneNoB;
    private String orderSn;

    public String getType() {
        return type;
    }

    public String getPhoneNoA() {
        return phoneNoA;
    }

    public String getPhoneNoB() {
        return phoneNoB;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
