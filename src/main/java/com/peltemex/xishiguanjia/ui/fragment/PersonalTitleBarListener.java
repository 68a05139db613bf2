package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * Only the right title bar button acts: it opens the settings.
 */
class PersonalTitleBarListener implements TitleBarClickListener {
    private PersonalInformationFragmentV2 fragment;

    PersonalTitleBarListener(PersonalInformationFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        fragment.openSettings();
    }
}
