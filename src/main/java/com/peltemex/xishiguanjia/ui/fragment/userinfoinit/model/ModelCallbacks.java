package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

/**
 * Told by a UserInfoModel when the data of one of its pages changes.
 */
public interface ModelCallbacks {
    void onDataChanged(Page page);
}
