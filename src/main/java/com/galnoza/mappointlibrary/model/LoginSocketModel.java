/*
 * Plain request holder with six string fields and a getter and setter for each; no checks are
 * made, so setters store null or any text as given.
 */
package com.galnoza.mappointlibrary.model;

///////////////////
//socket login
////////////////////
public class LoginSocketModel {
    private String user_uid = "";
    private String app_code = "";
    private String cmd_code = "";
    private String identity_type = "";
    private String request_code = "";
    /**
     * Unlike the other five fields, which start as empty strings, timestamp starts as null until
     * setTimestamp is called.
     */
    private String timestamp;

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getCmd_code() {
        return cmd_code;
    }

    public void setCmd_code(String cmd_code) {
        this.cmd_code = cmd_code;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getRequest_code() {
        return request_code;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Stores the value without parsing, so any text format passes through unchanged.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
