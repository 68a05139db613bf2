package com.peltemex.xishiguanjia.model;

import com.peltemex.xishiguanjia.bean.CityBean;

import java.io.Serializable;

/**
 * A row of a city list. type tells the row kind (each list has its own codes); header is the
 * index letter or section title, city the city of a city row, state the loading state of the
 * located-city row. Lists of them are handed on in a Bundle.
 */
public class CityListItem implements Serializable {
    public int type;
    public CityBean city;
    public String header;
    public int state;

    public CityListItem() {
    }

    /** A fixed row whose city has the given name, under the given header. */
    public CityListItem(int type, String name, String header) {
        this.type = type;
        this.city = new CityBean(name, null);
        this.header = header;
    }
}
