/*
 * Read-only result holder whose data field starts as an empty DataModel rather than null.
 */
package com.galnoza.mappointlibrary.model;

public class ResultModel {
    private String success = "";
    private String request_code = "";
    /**
     * Starts as null, unlike success and request_code, which default to empty strings.
     */
    private String message;
    private DataModel data = new DataModel();

    public String getSuccess() {
        return success;
    }

    public String getRequest_code() {
        return request_code;
    }

    public String getMessage() {
        return message;
    }

    public DataModel getData() {
        return data;
    }
}
