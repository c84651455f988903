/*
 * Request holder with seven string fields plus a list of UpPointModel entries, each with a getter
 * and setter that store values unchecked.
 */
package com.galnoza.mappointlibrary.model;

import java.util.ArrayList;
import java.util.List;

//////////////////////////
///upLoad point model
//////////////////////////////
public class UpLaodModel {
    private String user_uid = "";
    private String app_code = "";
    private String cmd_code = "";
    private String token = "";
    private String identity_type = "";
    private String request_code = "";
    /**
     * Only field without a default, so it stays null until setTimestamp is called.
     */
    private String timestamp;
    /**
     * Starts as an empty ArrayList, so getData is non-null until setData replaces it.
     */
    private List<UpPointModel> data = new ArrayList<>();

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored list itself, so adding or removing points through it changes this model
     * directly.
     */
    public List<UpPointModel> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null makes later
     * getData calls return null.
     */
    public void setData(List<UpPointModel> data) {
        this.data = data;
    }
}
