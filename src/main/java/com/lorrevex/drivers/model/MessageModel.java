/*
 * A read-only message with its text and creation time as strings; being Serializable, it can
 * travel through Java serialization.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 站内消息
 */
public class MessageModel implements Serializable {

    private String pushMessage;
    private String createTime;

    public String getPushMessage() {
        return pushMessage;
    }

    public String getCreateTime() {
        return createTime;
    }
}
