/*
 * A general-purpose dictionary item with both key/name and label/value pairs plus a reason. Every
 * field except id can be changed through a setter.
 */
package com.lorrevex.drivers.model;

/**
 * 通用字典项
 */
public class TypeModel {

    /**
     * Set only by the three-argument constructor and has no getter, so code outside the class
     * cannot read it.
     */
    private long id;
    private String key;
    private String name;
    private String label;
    private String value;
    private String reason;

    /**
     * Leaves every field at its default: id is 0 and all strings are null.
     */
    public TypeModel() {
    }

    /**
     * Sets id, key and name only, so label, value and reason stay null.
     */
    public TypeModel(long id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
