/*
 * Value for one pickable city whose equality and hash use only the name, so two Cities with the
 * same name but a different id, pinyin, code or hot flag are equal; the four-argument constructor
 * leaves cityCode null.
 */
package com.lorrevex.drivers.ui.city.bean;

import java.util.Objects;

/**
 * 城市选择列表项，按名称判等
 */
public class City {

    private int id;
    private String name;
    private String pinyin;
    private String cityCode;
    private boolean hot;

    public City(int id, String name, String pinyin, boolean hot) {
        this(id, name, pinyin, null, hot);
    }

    public City(int id, String name, String pinyin, String cityCode, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.cityCode = cityCode;
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public boolean equals(Object o) {
        // Two Cities with null names are equal, through Objects.equals.
        return o instanceof City && Objects.equals(name, ((City) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
