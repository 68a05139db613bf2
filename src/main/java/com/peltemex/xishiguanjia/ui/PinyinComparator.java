package com.peltemex.xishiguanjia.ui;

import java.util.Comparator;

/**
 * Orders strings by String.compareTo, which is UTF-16 code unit order. Elements must be Strings.
 */
final class PinyinComparator
    implements Comparator
{
    PinyinComparator(CityChooseActivityV2 citychooseactivityv2)
    {
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        String s = (String)obj;
        String s1 = (String)obj1;
        int i = s.compareTo(s1);
        if(i == 0)
            return s.compareTo(s1);
        else
            return i;
    }
}
