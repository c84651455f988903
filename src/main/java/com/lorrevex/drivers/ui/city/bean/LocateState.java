/*
 * Integer codes for the states of a location lookup: in progress, succeeded, failed, and the
 * initial default display.
 */
package com.lorrevex.drivers.ui.city.bean;

public class LocateState {

    /**
     * 定位中
     */
    public static final int LOCATING = 111;
    /**
     * 定位成功
     */
    public static final int SUCCESS = 888;
    /**
     * 定位失败
     */
    public static final int FAILED = 666;

    /**
     * 默认的显示
     */
    public static final int INIT = 999;


}
