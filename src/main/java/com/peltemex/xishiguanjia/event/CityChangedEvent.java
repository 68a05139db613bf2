package com.peltemex.xishiguanjia.event;

/**
 * The user chose or confirmed a new city.
 */
public class CityChangedEvent {

    public final String city;

    public CityChangedEvent(String city) {
        this.city = city;
    }
}
