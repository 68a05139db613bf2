package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * The zoom header of the profile; like the menu, it has no action of its own.
 */
final class ZoomClickListener implements View.OnClickListener {
    private PersonalInformationFragment fragment;

    ZoomClickListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PersonalInformationFragment.handleIndex(fragment, 1);
    }
}
