/*
 * Pairs an order status code with whether the driver has signed in.
 */
package com.lorrevex.drivers.model;

public class OrderStatus {
    /**
     * orderStatus : DRIVER_ASSIGNED
     * driverSignIn : true
     */

    private String orderStatus;    // 订单状态(只有订单为已指派的时候才去判断 driverSignIn)
    /**
     * Primitive boolean, so it reads false until set, and an absent value looks the same as not
     * signed in.
     */
    private boolean driverSignIn;       // false: 未签到  true: 已签到

    public boolean isDriverSignIn() {
        return driverSignIn;
    }

    public void setDriverSignIn(boolean driverSignIn) {
        this.driverSignIn = driverSignIn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


}
