/*
 * Sorts cities by their header string and breaks ties by name, so each letter's cities stay
 * together in name order; the constructor keeps nothing.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by their header letter, then by name.
 */
final class CityComparator implements Comparator<CityBean> {

    CityComparator(CityChooseActivity activity) {
    }

    @Override
    public final int compare(CityBean a, CityBean b) {
        int flag = a.getHeader().compareTo(b.getHeader());
        return flag != 0 ? flag : a.getName().compareTo(b.getName());
    }
}
