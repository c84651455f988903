/*
 * One list row with an icon resource, two titles and a click flag. The constructor takes the
 * titles, and afterwards only rightTitle and click can change.
 */
package com.lorrevex.drivers.model;

/**
 * 列表行：图标、左标题、右内容
 */
public class ItemModel {

    /**
     * Nothing here sets it, so it stays 0 unless set by reflection.
     */
    private int resource;
    private String leftTitle;
    private String rightTitle;
    private boolean click;

    public ItemModel(String leftTitle, String rightTitle) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }

    public int getResource() {
        return resource;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
