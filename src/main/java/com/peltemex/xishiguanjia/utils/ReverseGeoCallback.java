/*
 * Receives MapHelper.reverseGeocode's outcome: the address as a LocationBaiduBean plus nearby
 * POIs, or a failure signal.
 */
package com.peltemex.xishiguanjia.utils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

import java.util.List;

public abstract interface ReverseGeoCallback
{
  public abstract void onReverseGeoFound(LocationBaiduBean locationBaiduBean, List<PoiInfo> list);

  public abstract void onReverseGeoFailed();
}
