/*
 * Stand-in for the area bean of the pickerview library vendored under exlib.pickerview: a county
 * as AddressActivity reads it with Gson from assets/address.txt ({"areaName": ...}).
 */
package com.ixrelia.beautyapp.exlib.pickerview.bean;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
