/*
 * Carries the result of a location check for starting or ending a trip: whether the driver is
 * inside the allowed range, which step is checked, the place type, the rule's distance and the
 * measured one, and whether the step may go ahead. All values are stored as given.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

public class InModel implements Serializable {

    /**
     * inRange : Y：在范围内 N：不在范围内
     * startOrEnd : START：开始代驾 END：结束代驾
     * addrType : 地点：JZ-家庄 JT-集团总部 CT-出差用车
     * actualDistance : 开始代驾传实际的距离，如果是立即用车的就传空
     */

    private String inRange;
    private String startOrEnd;
    private String addrType;
    /**
     * Boxed Double so they can be null, as when no actual distance is sent; unboxing a null into a
     * double throws NullPointerException.
     */
    private Double ruleDistanceRange;
    private Double actualDistance;
    /**
     * A string, not a boolean: compare the text with equals, since null and other values are
     * possible.
     */
    private String canStartOrEnd;  // canStartOrEnd--true--司机当前时间不能开始或者完成代驾，
    // false 司机可以开始代驾或者完成代驾
    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    public String getStartOrEnd() {
        return startOrEnd;
    }

    public void setStartOrEnd(String startOrEnd) {
        this.startOrEnd = startOrEnd;
    }

    public String getAddrType() {
        return addrType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public Double getRuleDistanceRange() {
        return ruleDistanceRange;
    }

    public void setRuleDistanceRange(Double ruleDistanceRange) {
        this.ruleDistanceRange = ruleDistanceRange;
    }

    public Double getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(Double actualDistance) {
        this.actualDistance = actualDistance;
    }

    public String getCanStartOrEnd() {
        return canStartOrEnd;
    }

    public void setCanStartOrEnd(String canStartOrEnd) {
        this.canStartOrEnd = canStartOrEnd;
    }

}
