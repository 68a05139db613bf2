/* Stand-in for the Baidu Map SDK (not served): a marker's position and icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean draggable;

    public final MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public final MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public final MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * zIndex and draggable are dropped here, whereas the real SDK layers and drags markers by
     * them.
     */
    @Override
    Marker createMarker(BaiduMap map) {
        return new Marker(map, position, icon);
    }
}
