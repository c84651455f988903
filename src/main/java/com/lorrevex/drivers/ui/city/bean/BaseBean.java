/*
 * Response base with a numeric status code and a message, which default to 0 and an empty string.
 */
package com.lorrevex.drivers.ui.city.bean;

public class BaseBean {

    public int code = 0;
    public String msg = "";

}
