package com.peltemex.xishiguanjia.view;

/**
 * Told when an ExpandableLayout opens or closes.
 */
public interface ExpandListener {
    void onExpand();

    void onCollapse();
}
