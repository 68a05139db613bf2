/* Stand-in for the Baidu Map SDK (not served): a labelled place on the map. This plain map draws no
 * labels, so no POI tap is ever reported. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private String name;
    private LatLng position;

    public final String getName() {
        return name;
    }

    public final LatLng getPosition() {
        return position;
    }
}
