/*
 * Plain holder for one picker row: a name and address for display, a Baidu LatLng for the place,
 * and a selection flag. Unlike the other beans it is not Serializable.
 */
package com.peltemex.xishiguanjia.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * A nearby place in the location picker, with whether it is the chosen one.
 */
public class PoiInfoBean {
    private String name;
    private String address;
    private LatLng location;
    /**
     * False by default, so a new row starts unselected until setIsSelected(true) is called.
     */
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
