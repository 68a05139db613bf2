/*
 * Receives Baidu POI search answers for MapHelper.searchPoi and passes them to
 * MapHelper.poiCallback. The list result turns each POI that has coordinates into a
 * LocationBaiduBean, logs it and hands the whole list over. Every path ends in
 * MapHelper.destroyPoiSearch, which releases the search and clears the callback.
 */
package com.peltemex.xishiguanjia.utils;

import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class PoiResultListener
  implements OnGetPoiSearchResultListener
{
  /**
   * Both paths end with destroyPoiSearch, which also clears poiCallback.
   */
  public final void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
  {
    if ((poiDetailResult == null) || (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR))
    {
      MapHelper.destroyPoiSearch();
      return;
    }


    LocationBaiduBean locationBaiduBean = new LocationBaiduBean();
    locationBaiduBean.setLocName(poiDetailResult.getName());
    locationBaiduBean.setAddStr(poiDetailResult.getAddress());
    locationBaiduBean.setLatitude(poiDetailResult.getLocation().latitude);
    locationBaiduBean.setLongitude(poiDetailResult.getLocation().longitude);
    locationBaiduBean.setUid(poiDetailResult.getUid());

    MapHelper.destroyPoiSearch();
  }

  public final void onGetPoiResult(PoiResult poiResult)
  {
    // Only a null result, RESULT_NOT_FOUND or a null POI list counts as failure; any other error
    // code proceeds to the list.
    if ((poiResult == null) || (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) || (poiResult.getAllPoi() == null))
    {
      if (MapHelper.poiCallback != null)
        MapHelper.poiCallback.onPoiSearchFailed();
      MapHelper.destroyPoiSearch();
      return;
    }

    ArrayList<LocationBaiduBean> list_loc = new ArrayList<LocationBaiduBean>();
    if (poiResult.getAllPoi() != null) {
      Iterator<PoiInfo> poiInfoIterator = poiResult.getAllPoi().iterator();

      while (poiInfoIterator.hasNext()) {
        PoiInfo poiInfo = poiInfoIterator.next();
        // POIs without a location are skipped, so the delivered list can be shorter than the
        // result or even empty.
        if (poiInfo.location != null) {
          LocationBaiduBean locationBaiduBean = new LocationBaiduBean();

          locationBaiduBean.setAddStr(poiInfo.address);
          locationBaiduBean.setCity(poiInfo.city);
          locationBaiduBean.setLatitude(poiInfo.location.latitude);
          locationBaiduBean.setLongitude(poiInfo.location.longitude);

          locationBaiduBean.setUid(poiInfo.uid);
          locationBaiduBean.setLocName(poiInfo.name);

          list_loc.add(locationBaiduBean);
          Log.i("poi", "lat==" + poiInfo.location.latitude + "--lon==" + poiInfo.location.longitude + "--热点名==" + poiInfo.name);
        }
      }
    }
    if (MapHelper.poiCallback != null) {
      // An empty list is still delivered through onPoiFound, not reported as a failure.
      MapHelper.poiCallback.onPoiFound(list_loc);
    }
    MapHelper.destroyPoiSearch();
  }
}
