/*
 * Stand-in for the citypicker library (not served by any registry): a province of the picker's
 * data file with its cities.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private final String name;
    private final boolean gat;
    private final List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name, boolean gat) {
        this.name = name;
        this.gat = gat;
    }

    public String getName() {
        return name;
    }

    /** Hong Kong, Macao or Taiwan: listed only when CityConfig.setShowGAT(true). */
    public boolean isGAT() {
        return gat;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
