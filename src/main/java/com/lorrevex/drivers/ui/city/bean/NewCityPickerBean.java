/*
 * Holder for a list of NewCity areas, exposed through a getter and setter over the public field.
 */
package com.lorrevex.drivers.ui.city.bean;

import java.util.List;

public class NewCityPickerBean {


    public List<NewCity> areas;

    public List<NewCity> getAreas() {
        return areas;
    }

    public void setAreas(List<NewCity> areas) {
        this.areas = areas;
    }



}
