package com.peltemex.xishiguanjia.utils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

/**
 * Handles geocoder results for MapHelper and destroys the shared GeoCoder once a request finishes.
 */
public final class GeoCoderResultListener
  implements OnGetGeoCoderResultListener
{
  /**
   * A successful forward geocode chains into a reverse geocode of its coordinates, so callers get
   * their answer through ReverseGeoCallback either way.
   */
  public final void onGetGeoCodeResult(GeoCodeResult paramGeoCodeResult)
  {
    if ((paramGeoCodeResult == null) || (paramGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR))
    {
      if (MapHelper.reverseGeoCallback != null)
        MapHelper.reverseGeoCallback.onReverseGeoFailed();
      MapHelper.destroyGeoCoder();
      return;
    }
    MapHelper.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(paramGeoCodeResult.getLocation()));
  }

  public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult paramReverseGeoCodeResult)
  {
    // A null result or address detail reports a failure. The coder is still destroyed.
    if ((paramReverseGeoCodeResult != null) && (paramReverseGeoCodeResult.getAddressDetail() != null))
    {
      LocationBaiduBean localLocationBaiduBean = new LocationBaiduBean();
      localLocationBaiduBean.setProvince(paramReverseGeoCodeResult.getAddressDetail().province);
      localLocationBaiduBean.setCity(paramReverseGeoCodeResult.getAddressDetail().city);
      localLocationBaiduBean.setDistrict(paramReverseGeoCodeResult.getAddressDetail().district);
      // Both locName and street take the street value.
      localLocationBaiduBean.setLocName(paramReverseGeoCodeResult.getAddressDetail().street);
      localLocationBaiduBean.setStreet(paramReverseGeoCodeResult.getAddressDetail().street);
      localLocationBaiduBean.setStreetNum(paramReverseGeoCodeResult.getAddressDetail().streetNumber);
      localLocationBaiduBean.setLatitude(paramReverseGeoCodeResult.getLocation().latitude);
      localLocationBaiduBean.setLongitude(paramReverseGeoCodeResult.getLocation().longitude);
      if (MapHelper.reverseGeoCallback != null)
        MapHelper.reverseGeoCallback.onReverseGeoFound(localLocationBaiduBean, paramReverseGeoCodeResult.getPoiList());
    }
    else if (MapHelper.reverseGeoCallback != null)
    {
      MapHelper.reverseGeoCallback.onReverseGeoFailed();
    }
    // Always destroyed, so the next reverseGeocode creates a fresh coder.
    MapHelper.destroyGeoCoder();
  }
}
