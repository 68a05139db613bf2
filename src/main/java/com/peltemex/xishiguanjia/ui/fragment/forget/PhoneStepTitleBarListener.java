/*
 * Connects the phone step's title bar to its fragment. The left button calls the fragment's
 * back(), and the right button does nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class PhoneStepTitleBarListener implements TitleBarClickListener {

    private ForgetPasswordStepPhoneFragment fragment;

    PhoneStepTitleBarListener(final ForgetPasswordStepPhoneFragment f) {
        fragment = f;
    }

    @Override
    public final void onLeftClick() {
        fragment.back();
    }

    @Override
    public final void onRightClick() {

    }
}
