package com.peltemex.xishiguanjia.event;

import com.peltemex.xishiguanjia.bean.SerializableObjectMap;

/**
 * New search parameters for the square search results; type 1 starts the search.
 */
public class SearchEvent {

    public final int type;
    public final SerializableObjectMap<String, String> params;

    public SearchEvent(int type, SerializableObjectMap<String, String> params) {
        this.type = type;
        this.params = params;
    }
}
