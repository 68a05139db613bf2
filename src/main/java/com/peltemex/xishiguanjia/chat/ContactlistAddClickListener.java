/*
 * On click, runs a new LoadUserInfoTask for the contact list fragment, which fetches the current
 * user's profile and then shows the share sheet.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

final class ContactlistAddClickListener implements View.OnClickListener {

    private ContactlistFragment fragment;

    ContactlistAddClickListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        new LoadUserInfoTask(fragment).execute(new Object[0]);
    }


}
