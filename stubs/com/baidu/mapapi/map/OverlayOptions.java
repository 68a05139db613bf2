/* Stand-in for the Baidu Map SDK (not served): what can be added to a BaiduMap. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Marker createMarker(BaiduMap map);
}
