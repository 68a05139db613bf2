package com.peltemex.xishiguanjia.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

/**
 * Location listener registered by MapHelper.startLocation.
 */
public final class BaiduLocationReceiver
  implements BDLocationListener
{
  public final void onReceiveLocation(BDLocation paramBDLocation)
  {
    // A fix counts only when it has province and city, which need the address option set in
    // startLocation.
    if ((paramBDLocation != null) && (paramBDLocation.getProvince() != null) && (paramBDLocation.getCity() != null) && (MapHelper.locationCallback != null))
    {
      LocationBaiduBean localLocationBaiduBean = new LocationBaiduBean();
      localLocationBaiduBean.setProvince(paramBDLocation.getProvince());
      localLocationBaiduBean.setCity(paramBDLocation.getCity());
      localLocationBaiduBean.setDistrict(paramBDLocation.getDistrict());
      localLocationBaiduBean.setStreet(paramBDLocation.getStreet());
      localLocationBaiduBean.setLatitude(paramBDLocation.getLatitude());
      localLocationBaiduBean.setLongitude(paramBDLocation.getLongitude());
      localLocationBaiduBean.setTime(paramBDLocation.getTime());
      localLocationBaiduBean.setLocType(paramBDLocation.getLocType());
      localLocationBaiduBean.setRadius(paramBDLocation.getRadius());
      // 61: GPS fix, 161: network fix
      if (paramBDLocation.getLocType() == 61)
      {
        localLocationBaiduBean.setSpeed(paramBDLocation.getSpeed());
        localLocationBaiduBean.setSatellite(paramBDLocation.getSatelliteNumber());
        localLocationBaiduBean.setDirection(paramBDLocation.getDirection());
      }
      else if (paramBDLocation.getLocType() == 161)
      {
        localLocationBaiduBean.setLocName(paramBDLocation.getStreet());
        localLocationBaiduBean.setOperationers(paramBDLocation.getOperators());
      }
      if (MapHelper.locationCallback != null)
        MapHelper.locationCallback.onLocated(localLocationBaiduBean);
      // The first usable fix ends location, so the callback fires once per start.
      MapHelper.stopLocation();
      return;
    }
    // searchRadius is 2000 while locating, so incomplete fixes are skipped and scanning continues.
    // A value under 1000 means location was already reset, so it is stopped again.
    if (MapHelper.searchRadius < 1000)
      MapHelper.stopLocation();
  }
}
