/*
 * A selectable label and value entry. Label and value are read-only, and the choose flag is the
 * only field a caller can change, which makes the entry usable for selection.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 费用类型字典项
 */
public class CostTypeModel implements Serializable {

    private String label;
    private String value;
    private boolean choose;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
