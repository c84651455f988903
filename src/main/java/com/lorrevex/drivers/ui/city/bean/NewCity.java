/*
 * Recursive region node holding a name, a code and child regions; only the name has a getter.
 */
package com.lorrevex.drivers.ui.city.bean;

import java.util.List;

/**
 * assets/city_new.json 中的区域
 */
public class NewCity {

    private String name;
    private String code;
    private List<NewCity> children;

    public String getName() {
        return name;
    }
}
