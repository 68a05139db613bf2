package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters handed to a service in an Intent extra.
 */
public class SerializableMap implements Serializable {
    private HashMap<String, Object> map = new HashMap<String, Object>();

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
