/*
 * Shows the authorization tip popup on every message it handles, whatever the message code. The
 * popup is anchored in the fragment's tipRootLayout and handed to the fragment through
 * setTipPopup.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Message;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.popup.TipBuilder;

class ScheduleHandler extends WeakHandler {
    private ScheduleFragmentV2 fragment;

    ScheduleHandler(ScheduleFragmentV2 fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    protected final void handleMessage(Object owner, Message msg) {
        TipBuilder builder = new TipBuilder();
        fragment.setTipPopup(builder.showMessageTip(fragment.getActivity(), fragment.getString(R.string.auth_tip1), fragment.tipRootLayout, R.layout.tip_right_top, 1000));
    }
}
