/*
 * Groups two lists of OutCarModel, one under time and one under type; only the field tells them
 * apart, and each is null until set.
 */
package com.lorrevex.drivers.model;

import java.util.List;

public class OutCarModelResult {
    private List<OutCarModel> time;
    private List<OutCarModel> type;

    public List<OutCarModel> getType() {
        return type;
    }

    public void setType(List<OutCarModel> type) {
        this.type = type;
    }

    public List<OutCarModel> getTime() {
        return time;
    }

    public void setTime(List<OutCarModel> time) {
        this.time = time;
    }
}
