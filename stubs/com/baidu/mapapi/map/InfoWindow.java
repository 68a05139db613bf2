/* Stand-in for the Baidu Map SDK (not served): the pop-up over a marker; only its click listener type. */
package com.baidu.mapapi.map;

public final class InfoWindow {
    private InfoWindow() {
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
