/*
 * Stand-in for the area bean of the pickerview library vendored under exlib.pickerview: a province
 * as AddressActivity reads it with Gson from assets/address.txt ({"areaName": ..., "cities": [...]}).
 */
package com.ixrelia.beautyapp.exlib.pickerview.bean;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
