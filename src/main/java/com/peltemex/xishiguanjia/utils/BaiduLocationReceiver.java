/*
 * Turns one Baidu location fix into a LocationBaiduBean for MapHelper.locationCallback, then ends
 * the location session. A fix counts only when it has a province and a city and a callback is
 * registered. GPS fixes add speed, satellite count and direction, and network fixes add a place
 * name and operators. While MapHelper.searchRadius is 2000, the value startLocation sets,
 * incomplete fixes are ignored so the client keeps reporting. After stopLocation resets the radius
 * to 500, they stop the client again.
 */
package com.peltemex.xishiguanjia.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

public final class BaiduLocationReceiver
  implements BDLocationListener
{
  public final void onReceiveLocation(BDLocation bdLocation)
  {
    if ((bdLocation != null) && (bdLocation.getProvince() != null) && (bdLocation.getCity() != null) && (MapHelper.locationCallback != null))
    {
      LocationBaiduBean locationBaiduBean = new LocationBaiduBean();
      locationBaiduBean.setProvince(bdLocation.getProvince());
      locationBaiduBean.setCity(bdLocation.getCity());
      locationBaiduBean.setDistrict(bdLocation.getDistrict());
      locationBaiduBean.setStreet(bdLocation.getStreet());
      locationBaiduBean.setLatitude(bdLocation.getLatitude());
      locationBaiduBean.setLongitude(bdLocation.getLongitude());
      locationBaiduBean.setTime(bdLocation.getTime());
      locationBaiduBean.setLocType(bdLocation.getLocType());
      locationBaiduBean.setRadius(bdLocation.getRadius());
      // 61: GPS fix, 161: network fix
      if (bdLocation.getLocType() == 61)
      {
        locationBaiduBean.setSpeed(bdLocation.getSpeed());
        locationBaiduBean.setSatellite(bdLocation.getSatelliteNumber());
        locationBaiduBean.setDirection(bdLocation.getDirection());
      }
      else if (bdLocation.getLocType() == 161)
      {
        locationBaiduBean.setLocName(bdLocation.getStreet());
        locationBaiduBean.setOperationers(bdLocation.getOperators());
      }
      if (MapHelper.locationCallback != null)
        MapHelper.locationCallback.onLocated(locationBaiduBean);
      // Stopping clears the callback and the client, so each startLocation delivers at most one
      // bean.
      MapHelper.stopLocation();
      return;
    }
    if (MapHelper.searchRadius < 1000)
      MapHelper.stopLocation();
  }
}
