/* Stand-in for the Baidu Map SDK (not served): nothing to load; the map is a plain view. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
