/*
 * A read-only label and value pair that is Serializable, so it can be passed whole through Java
 * serialization.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 车型 / 颜色 / 动力字典项
 */
public class UseCarModel implements Serializable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
