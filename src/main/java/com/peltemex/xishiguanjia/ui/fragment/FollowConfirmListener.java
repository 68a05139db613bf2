package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * A confirmed follow is sent for the user of this profile.
 */
final class FollowConfirmListener implements OkCallback {
    private PersonalInformationFragment fragment;

    FollowConfirmListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void ok() {
        PersonalInformationFragment.follow(fragment, fragment.userId);
    }
}
