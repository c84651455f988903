/*
 * Response that adds a data payload, holding the list of top-level areas, to the base status
 * fields.
 */
package com.lorrevex.drivers.ui.city.bean;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
