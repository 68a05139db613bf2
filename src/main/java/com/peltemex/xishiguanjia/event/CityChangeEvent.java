package com.peltemex.xishiguanjia.event;

/**
 * The located or selected city differs from the current one.
 */
public class CityChangeEvent {

    public final String city;

    public CityChangeEvent(String city) {
        this.city = city;
    }
}
