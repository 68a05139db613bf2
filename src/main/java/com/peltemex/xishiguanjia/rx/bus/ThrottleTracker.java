/*
 * Holds a name and a map from string keys to long values. The constructor only stores the name and
 * creates an empty map.
 */
package com.peltemex.xishiguanjia.rx.bus;

import java.util.HashMap;

class ThrottleTracker {

    private static final String TAG = ThrottleTracker.class.getSimpleName();

    private String name;
    private HashMap<String, Long> lastTimes;

    public ThrottleTracker(String name) {
        this.name = name;
        this.lastTimes = new HashMap<>();
    }
}
