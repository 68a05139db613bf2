/* Stand-in for the Baidu Map SDK (not served): a change of centre and/or zoom (levels 3 to 21). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        float z = zoom == null ? status.zoom : Math.max(3f, Math.min(21f, zoom));
        return new MapStatus(target == null ? status.target : target, z);
    }
}
