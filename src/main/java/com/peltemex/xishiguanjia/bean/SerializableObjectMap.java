package com.peltemex.xishiguanjia.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap kept in Bundles and Intent extras (search parameters, chosen idea styles).
 */
public class SerializableObjectMap<K, V> extends HashMap<K, V> {
    public Map<K, V> getMap() {
        return this;
    }
}
