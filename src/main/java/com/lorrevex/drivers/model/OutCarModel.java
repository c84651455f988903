/*
 * A read-only label and value pair; neither field has a setter, so reflection fills both.
 */
package com.lorrevex.drivers.model;

/**
 * 出车时间 / 类型字典项
 */
public class OutCarModel {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
