/* Stand-in for the Baidu Location SDK (not served): how a LocationClient locates. Coordinate type, GPS,
 * product name and mode are kept but change nothing here. */
package com.baidu.location;

public class LocationClientOption {
    private String coorType;
    private boolean openGps;
    private String prodName;
    private LocationMode locationMode;
    boolean isNeedAddress;
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /** Milliseconds between fixes while started; under 1000 gives one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
