/*
 * Opens the single-image picker from the personal-info screen when its view is clicked.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class PersonalInfoClickListener2 implements View.OnClickListener {
    private PersonalInfoSelfActivity activity;

    PersonalInfoClickListener2(PersonalInfoSelfActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.openSingleImagePicker(activity);
    }
}
