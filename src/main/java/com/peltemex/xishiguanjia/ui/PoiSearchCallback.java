/*
 * Takes keyword search results and replaces the activity's shared static locations list with them,
 * then shows the location list. A null result or a failed search only shows a long "no result"
 * toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.LocationBaiduBean;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.PoiCallback;

import java.util.ArrayList;
import java.util.List;

final class PoiSearchCallback implements PoiCallback {
    private BaiduNearBySearchActivity activity;

    PoiSearchCallback(BaiduNearBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPoiFound(List<LocationBaiduBean> list) {
        if (list == null) {
            FileCache.showLongToast(activity.getApplicationContext(), "抱歉，未能找到结果");
        } else if (activity. searchEdit != null
                && activity. searchEdit.getText().toString().trim().length() > 0) {
            // Results are applied only while the search box still has non-blank text, so a reply
            // that lands after the box is cleared is dropped.
            if (BaiduNearBySearchActivity.locations == null)
                BaiduNearBySearchActivity.locations = new ArrayList<LocationBaiduBean>();

            // Clearing before addAll makes the list hold exactly this result; the static list is
            // created lazily on the first hit.
            BaiduNearBySearchActivity.locations.clear();
            BaiduNearBySearchActivity.locations.addAll(list);

            BaiduNearBySearchActivity.showLocationList(activity);
        }
    }

    @Override
    public final void onPoiSearchFailed() {
        FileCache.showLongToast(activity.getApplicationContext(), "抱歉，未能找到结果");
    }
}
