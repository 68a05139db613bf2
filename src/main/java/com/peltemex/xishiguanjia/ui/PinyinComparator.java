/*
 * Orders header strings with String.compareTo, which compares UTF-16 code units, so "B" sorts
 * before "a".
 */
package com.peltemex.xishiguanjia.ui;

import java.util.Comparator;

final class PinyinComparator
    implements Comparator
{
    PinyinComparator(CityChooseActivityV2 citychooseactivityv2)
    {
    }

    @Override
    public final int compare(Object first, Object second)
    {
        String left = (String)first;
        String right = (String)second;
        int i = left.compareTo(right);
        if(i == 0)
            return left.compareTo(right);
        else
            return i;
    }
}
