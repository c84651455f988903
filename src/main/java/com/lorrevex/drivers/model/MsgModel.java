/*
 * Wraps one page of messages; records stays null unless set by reflection.
 */
package com.lorrevex.drivers.model;

import java.util.List;

/**
 * 站内消息分页
 */
public class MsgModel {

    private List<MessageModel> records;

    public List<MessageModel> getRecords() {
        return records;
    }
}
