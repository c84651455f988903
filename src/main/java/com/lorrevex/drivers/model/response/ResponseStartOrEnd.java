/*
 * Serializable result of starting or ending a trip: a total, three cost parts, a service period,
 * two mile-image strings and an image list. It has only getters and no setters or constructor, so
 * nothing in this class assigns these values.
 */
package com.lorrevex.drivers.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 开始 / 结束代驾的返回
 */
public class ResponseStartOrEnd implements Serializable {

    /**
     * The total is its own field here and is not computed from the three costs below it.
     */
    private double total;
    private double highSpeedCost;
    private double stoppingCost;
    private double otherCost;
    private long servicePeriod;
    private String startMileImage;
    private String endMileImage;
    private List<String> imageList;

    public double getTotal() {
        return total;
    }

    public double getHighSpeedCost() {
        return highSpeedCost;
    }

    public double getStoppingCost() {
        return stoppingCost;
    }

    public double getOtherCost() {
        return otherCost;
    }

    public long getServicePeriod() {
        return servicePeriod;
    }

    public String getStartMileImage() {
        return startMileImage;
    }

    public String getEndMileImage() {
        return endMileImage;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
