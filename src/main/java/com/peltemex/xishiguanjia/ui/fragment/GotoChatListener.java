package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * Opens a chat with the user of this profile.
 */
final class GotoChatListener implements View.OnClickListener {
    private PersonalInformationFragment fragment;

    GotoChatListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PersonalInformationFragment.startChat(fragment);
    }
}
