package com.peltemex.xishiguanjia.utils;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;

/**
 * The map chooser's tap: item 0 opens the address in Baidu Map, item 1 navigates to it in Amap,
 * each only when that map was found installed.
 */
final class MapChooserListener implements DialogInterface.OnClickListener {
    private final boolean isBaiduInstalled;
    private final BaseFragmentActivity activity;
    private final double lat;
    private final double lng;
    private final String address;
    private final boolean isAmapInstalled;

    MapChooserListener(boolean isBaiduInstalled, BaseFragmentActivity activity, double lat, double lng,
            String address, boolean isAmapInstalled) {
        this.isBaiduInstalled = isBaiduInstalled;
        this.activity = activity;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.isAmapInstalled = isAmapInstalled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0 && isBaiduInstalled) {
            CommonUtils.openBaiduMap(activity, address);
        } else if (which == 1 && isAmapInstalled) {
            CommonUtils.openAmap(activity, lat, lng, address);
        }
    }
}
