/*
 * Holds an order's cost breakdown and the addresses of its cost photos; the total is stored as its
 * own field rather than computed.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;
import java.util.List;

public class OrderCostModel implements Serializable{
    /**
     * Setting a part never updates this total: after setHighSpeedCost(10) on a fresh object,
     * getTotalCost() still returns 0.0 until it is set itself.
     */
    private double totalCost;     // 费用总合计
    private double highSpeedCost; // 高速费
    private double stoppingCost;  // 停车费
    private double  otherCost;    // 其他费用
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<String> orderCostImageList;  // 费用照片地址

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getHighSpeedCost() {
        return highSpeedCost;
    }

    public void setHighSpeedCost(double highSpeedCost) {
        this.highSpeedCost = highSpeedCost;
    }

    public double getStoppingCost() {
        return stoppingCost;
    }

    public void setStoppingCost(double stoppingCost) {
        this.stoppingCost = stoppingCost;
    }

    public double getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(double otherCost) {
        this.otherCost = otherCost;
    }

    public List<String> getOrderCostImageList() {
        return orderCostImageList;
    }

    public void setOrderCostImageList(List<String> orderCostImageList) {
        this.orderCostImageList = orderCostImageList;
    }




}
