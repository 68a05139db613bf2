package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.UserInfoModel;

/**
 * Implemented by the wizard's activity: gives the review page the model and shows the page the
 * user picks to edit.
 */
public interface ReviewCallbacks {
    UserInfoModel getModel();

    void showPage(String key);
}
