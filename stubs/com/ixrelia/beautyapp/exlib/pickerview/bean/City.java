/*
 * Stand-in for the area bean of the pickerview library vendored under exlib.pickerview: a city
 * as AddressActivity reads it with Gson from assets/address.txt ({"areaName": ..., "counties": [...]}).
 */
package com.ixrelia.beautyapp.exlib.pickerview.bean;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
