/*
 * Holds one located place in plain fields filled through setters. Only the names, the city and the
 * coordinates have getters. The other parts (uid, province, district, street and number, time and
 * the fix details) are written in but not read back through this class. Serializable for Intent
 * extras, and Cloneable so a caller can copy a place and change the copy.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

/**
 * A place found by the Baidu location, geocoder or POI search: its names, address parts and
 * coordinates, plus the fix details of a device location.
 */
public class LocationBaiduBean implements Serializable, Cloneable {
    private String locName;
    private String addStr;
    private String uid;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    /**
     * Latitude and longitude are primitives that default to 0.0 when never set, so an unset place
     * reads as 0,0 rather than null.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String time;
    private int locType;
    private float radius;
    private float speed;
    private int satellite;
    private float direction;
    private int operationers;

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setOperationers(int operationers) {
        this.operationers = operationers;
    }

    /** A copy of every field (all are values or immutable). */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable, which is what lets Object.clone
            // succeed; wrapping it in an unchecked error means clone need not declare the
            // exception to callers.
            throw new AssertionError(e);
        }
    }
}
