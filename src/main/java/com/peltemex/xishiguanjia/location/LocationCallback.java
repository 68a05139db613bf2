package com.peltemex.xishiguanjia.location;

/**
 * provides the callback interface for {@link LocationRequester}
 */
public interface LocationCallback {

    /* callback of the location get. */
    void onLocation(double mLatitude, double mLongtitude, String addrStr, String mProvince, String mCity,
                    String mDistrict, String mStreet, String mStreetNumber);
}
