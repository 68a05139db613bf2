/* Stand-in for the Baidu Map SDK (not served): a marker kept in its map's list until removed. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private final BaiduMap map;
    final LatLng position;
    final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public final void remove() {
        map.markers.remove(this);
    }
}
