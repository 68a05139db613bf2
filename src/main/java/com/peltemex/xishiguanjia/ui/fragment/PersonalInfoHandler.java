/*
 * Handles messages for the personal information fragment. On message 1 it schedules the fragment's
 * clearTipRunnable to run 500 ms later on the same handler, and it ignores every other message
 * code.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Message;

import com.peltemex.xishiguanjia.handler.WeakHandler;

class PersonalInfoHandler extends WeakHandler {
    private PersonalInformationFragmentV2 fragment;

    PersonalInfoHandler(PersonalInformationFragmentV2 fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    protected final void handleMessage(Object owner, Message msg) {
        switch (msg.what) {
            case 1:
                fragment.weakHandler.postDelayed(fragment.clearTipRunnable, 500);
                break;
        }
    }
}
