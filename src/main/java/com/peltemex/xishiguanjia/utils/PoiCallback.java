/*
 * Receives the outcome of MapHelper.searchPoi: either a failure signal or the POIs that carry
 * coordinates.
 */
package com.peltemex.xishiguanjia.utils;

import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

import java.util.List;

public abstract interface PoiCallback
{
  public abstract void onPoiSearchFailed();

  public abstract void onPoiFound(List<LocationBaiduBean> list);
}
