/*
 * Serializable holder for a resolved position: the full address, its administrative parts, and
 * numeric longitude and latitude.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    public String address;
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNumber;
    public Double longitude;
    public Double latitude;

}
