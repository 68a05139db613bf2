/*
 * Runnable that calls CommonUtils.hideKeyboard on the fragment's search field; nothing here shows
 * the keyboard.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ContactlistShowKeyboardTask implements Runnable {

    private ContactlistFragment fragment;


    ContactlistShowKeyboardTask(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        CommonUtils.hideKeyboard(fragment.searchEdit);
    }

}
