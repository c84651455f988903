/*
 * Carries one feedback entry in both directions. Setters fill the fields a submission needs
 * (account, type, question type, content, images and order). Getters expose server-filled values:
 * type and question names, status, time and the processing result. addAccountId, type and
 * questionType have only setters, so code outside the class can write them but never read them
 * back.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;

/**
 * 投诉反馈
 */
public class FeedBackModel implements Serializable {

    private String addAccountId;
    private String type;
    private String typeName;
    /**
     * Set as a code; questionName comes back separately and is never derived from this field here.
     */
    private String questionType;
    private String questionName;
    private String content;
    private String images;  // 多张以逗号分隔
    private String orderSn;
    private String status;
    /**
     * The timestamp is kept as a string, and no format is enforced.
     */
    private String addTime;
    private String processTypeName;
    private String processContent;

    public void setAddAccountId(String addAccountId) {
        this.addAccountId = addAccountId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStatus() {
        return status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public String getProcessContent() {
        return processContent;
    }
}
