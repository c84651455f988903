/*
 * A mutable pair of a driver account id and an order number, both set through setters and read
 * back unchanged.
 */
package com.lorrevex.drivers.model;

/**
 * 指派司机：司机 id + 订单号
 */
public class DriverModelSn {

    private String accountId;
    private String orderSn;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
