/*
 * Handles answers from MapHelper.geoCoder and forwards them to MapHelper.reverseGeoCallback. A
 * forward geocode that succeeds is chained into a reverse geocode at the location it found, so the
 * callback hears from the reverse step; a failed one reports failure. Every terminal path calls
 * MapHelper.destroyGeoCoder, which destroys the coder and clears the callback, so one request gets
 * at most one answer.
 */
package com.peltemex.xishiguanjia.utils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

public final class GeoCoderResultListener
  implements OnGetGeoCoderResultListener
{
  public final void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
  {
    if ((geoCodeResult == null) || (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR))
    {
      if (MapHelper.reverseGeoCallback != null)
        MapHelper.reverseGeoCallback.onReverseGeoFailed();
      MapHelper.destroyGeoCoder();
      return;
    }
    // The coder is not destroyed here, because this reverse request's result arrives in
    // onGetReverseGeoCodeResult on the same coder.
    MapHelper.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
  }

  public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
  {
    // A null result or address detail reports a failure. The coder is still destroyed.
    if ((reverseGeoCodeResult != null) && (reverseGeoCodeResult.getAddressDetail() != null))
    {
      LocationBaiduBean locationBaiduBean = new LocationBaiduBean();
      locationBaiduBean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
      locationBaiduBean.setCity(reverseGeoCodeResult.getAddressDetail().city);
      locationBaiduBean.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
      // The street fills both the place name and the street fields.
      locationBaiduBean.setLocName(reverseGeoCodeResult.getAddressDetail().street);
      locationBaiduBean.setStreet(reverseGeoCodeResult.getAddressDetail().street);
      locationBaiduBean.setStreetNum(reverseGeoCodeResult.getAddressDetail().streetNumber);
      locationBaiduBean.setLatitude(reverseGeoCodeResult.getLocation().latitude);
      locationBaiduBean.setLongitude(reverseGeoCodeResult.getLocation().longitude);
      if (MapHelper.reverseGeoCallback != null)
        MapHelper.reverseGeoCallback.onReverseGeoFound(locationBaiduBean, reverseGeoCodeResult.getPoiList());
    }
    else if (MapHelper.reverseGeoCallback != null)
    {
      MapHelper.reverseGeoCallback.onReverseGeoFailed();
    }
    MapHelper.destroyGeoCoder();
  }
}
