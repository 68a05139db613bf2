package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.R;

/**
 * The header buttons and the bottom bar: follow, chat (also the contact bar) and the others, which
 * go to handleIndex.
 */
final class ButtonClickListener implements View.OnClickListener {
    private PersonalInformationFragment fragment;

    ButtonClickListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button1:
                PersonalInformationFragment.confirmFollow(fragment);
                break;
            case R.id.action_button2:
            case R.id.contact_layout:
                PersonalInformationFragment.startChat(fragment);
                break;
            case R.id.action_button3:
                PersonalInformationFragment.handleIndex(fragment, 3);
                break;
            default:
                PersonalInformationFragment.handleIndex(fragment, 0);
                break;
        }
    }
}
