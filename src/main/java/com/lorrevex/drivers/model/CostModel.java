/*
 * Serializable record of one order cost entry. It holds the amount, the type code and name, the
 * images and audit fields, all as strings. image holds a comma-separated list of image addresses,
 * while imageList is a separate list. Nothing in this class converts between the two, so filling
 * one leaves the other unchanged.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单费用（高速、停车、其他）
 */
public class CostModel implements Serializable {

    private String id;
    private String accountId;
    private String sn;
    /**
     * The amount is kept as text, so no rounding or number format is applied here.
     */
    private String cost;
    private String costType;
    private String costTypeName;
    private String image;  // 图片地址，多张以逗号分隔
    /**
     * Starts as an empty list rather than null and has no setter.
     */
    private List<String> imageList = new ArrayList<>();
    private String createTime;
    private String createUser;
    private String updateTime;
    private String updateUser;
    /**
     * delFlag and forbidden are strings with setters only; nothing in this class reads them.
     */
    private String delFlag;
    private String forbidden;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    /**
     * There is no setter, so the type name only changes when the fields are filled directly.
     */
    public String getCostTypeName() {
        return costTypeName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the same mutable list instance, so anything a caller adds or removes stays in this
     * model.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setForbidden(String forbidden) {
        this.forbidden = forbidden;
    }
}
