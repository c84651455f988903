/*
 * Describes one photo or cost entry: where its image lives, which of the listed type codes it
 * belongs to, whether it is a re-upload, and an optional cost type, cost text and uploaded path.
 * Constructors only assign fields, and anything not passed keeps its Java default.
 */
package com.lorrevex.drivers.model;

public class AddDataModel {

    /**
     * 地址id
     */
    private long id;

    /**
     * 地址
     */
    private String path;

    /**
     * 0服务数据 1开始仪表盘 2结束仪表盘 3其他费用 4停车费用
     */
    private int type;

    /**
     * 是否是重新上传图片
     */
    private boolean upload = false;

    /**
     * 服务费用id
     */
    private int costType;

    private String cost;

    private String uploadPath;

    public AddDataModel() {
    }

    /**
     * Leaves upload false and id 0; for example new AddDataModel(p, 3, 2) gives type 3, costType 2
     * and cost null.
     */
    public AddDataModel(String path, int type, int costType) {
        this.path = path;
        this.type = type;
        this.costType = costType;
    }

    public AddDataModel(String path, int type, int costType, boolean upload) {
        this.path = path;
        this.type = type;
        this.costType = costType;
        this.upload = upload;
    }

    /**
     * Leaves costType at 0, the same value a caller could pass on purpose, so 0 here doesn't show
     * that a cost type was chosen.
     */
    public AddDataModel(String path, int type, boolean upload) {
        this.path = path;
        this.type = type;
        this.upload = upload;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
