/*
 * Orders header strings by String.compareTo, so uppercase letters sort before lowercase ones; the
 * activity argument is ignored.
 */
package com.peltemex.xishiguanjia.ui;

import java.util.Comparator;

final class HeaderComparator implements Comparator<String> {

    HeaderComparator(CityMulitChooseActivity activity) {}
    
    @Override
    public int compare(String lhs, String rhs) {
        int flag = lhs.compareTo(rhs);
        if (flag == 0) {
            flag = lhs.compareTo(rhs);
        }
        return flag;
    }

}
