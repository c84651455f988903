/*
 * Plain holder for the added-fee data sent to the confirm page: three separate cost amounts as
 * doubles plus a list of AddDataModel items. Each field has a getter and setter with no checks and
 * no derived values.
 */
package com.lorrevex.drivers.model.response;

import com.lorrevex.drivers.model.AddDataModel;

import java.util.List;

/**
 * 新增费用返回给确认页的数据
 */
public class ResponseAddDataModel {

    private double costHigh;
    private double costStop;
    private double costOther;
    /**
     * setList stores the list it is given and getList returns that same list, so caller and holder
     * share one list, and null stays null.
     */
    private List<AddDataModel> list;

    public double getCostHigh() {
        return costHigh;
    }

    public void setCostHigh(double costHigh) {
        this.costHigh = costHigh;
    }

    public double getCostStop() {
        return costStop;
    }

    public void setCostStop(double costStop) {
        this.costStop = costStop;
    }

    public double getCostOther() {
        return costOther;
    }

    public void setCostOther(double costOther) {
        this.costOther = costOther;
    }

    public List<AddDataModel> getList() {
        return list;
    }

    public void setList(List<AddDataModel> list) {
        this.list = list;
    }
}
