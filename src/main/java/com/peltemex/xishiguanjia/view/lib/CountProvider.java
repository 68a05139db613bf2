/*
 * Declares one method that reports the total number of items.
 */
package com.peltemex.xishiguanjia.view.lib;

public interface CountProvider {
    /**
     * 返回总个数
     */
    int getCount();

}
