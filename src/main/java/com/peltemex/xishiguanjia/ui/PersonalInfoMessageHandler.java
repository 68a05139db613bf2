/*
 * Weak-reference handler for the personal-info screen whose handleMessage does nothing; the
 * constructor passes only obj to WeakHandler and ignores the activity argument.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;

import com.peltemex.xishiguanjia.handler.WeakHandler;

final class PersonalInfoMessageHandler extends WeakHandler<PersonalInfoSelfActivity> {

    PersonalInfoMessageHandler(PersonalInfoSelfActivity personalInfoSelfActivity, Object obj)
    {
        super(obj);
    }

    @Override
    protected final void handleMessage(PersonalInfoSelfActivity personalInfoSelfActivity, Message message) {
    }
}
