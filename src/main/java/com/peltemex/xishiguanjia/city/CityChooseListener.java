package com.peltemex.xishiguanjia.city;

/**
 * A city chooser that can put its picker back to the selection it was opened with.
 */
public interface CityChooseListener {
    void restoreSelection();
}
