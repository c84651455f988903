/*
 * A region entry with a read-only code and name and a mutable choose flag that starts false and
 * marks selection.
 */
package com.lorrevex.drivers.model;

/**
 * 运营区域（省 / 市 / 区县）
 */
public class OperationCity {

    private String code;
    private String name;
    private boolean choose;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
