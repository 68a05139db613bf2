/* Stand-in for the Baidu Location SDK (not served): one fix, made by LocationClient from its setting.
 * Loc type 161 is a network fix; 62 means no fix could be made. */
package com.baidu.location;

public class BDLocation {
    static final int TYPE_NETWORK_LOCATION = 161;
    static final int TYPE_CRITERIA_EXCEPTION = 62;

    private final int locType;
    private final String time;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;
    String addrStr;

    BDLocation(int locType, String time) {
        this.locType = locType;
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Accuracy in metres: unknown here. */
    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
