package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * In the demand detail, the poster's avatar opens the poster's profile. On a profile, the menu
 * icon has no action of its own (handleIndex).
 */
final class AvatarClickListener implements View.OnClickListener {
    private SquareDetailFragment detailFragment;
    private PersonalInformationFragment profileFragment;

    AvatarClickListener(SquareDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    AvatarClickListener(PersonalInformationFragment fragment) {
        this.profileFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (detailFragment != null) {
            SquareDetailFragment.showPersonalInformation(detailFragment, detailFragment.message.getUserId());
        } else {
            PersonalInformationFragment.handleIndex(profileFragment, 0);
        }
    }
}
