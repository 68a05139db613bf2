/*
 * Turns a message carrying two demand counts into a styled tip popup on the demand fragment. The
 * counts come from the message bundle and are formatted through a string resource. Two number
 * ranges get an emphasis text style, and the popup is shown over the fragment's tour layout and
 * stored on the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.popup.TipBuilder;

final class DemandCountHandler extends WeakHandler {

    private DemandFragmentV2 fragment;

    DemandCountHandler(DemandFragmentV2 fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    protected void handleMessage(Object ref, Message msg) {
        switch (msg.what) {
            case 1: {
                Bundle data = msg.getData();
                // Missing keys read as 0, so an empty bundle still produces a tip.
                int today = data.getInt("today", 0);
                int all = data.getInt("all", 0);
                String str = fragment.getString(R.string.tour_demand_tip2,today,all);
                SpannableString textStr = new SpannableString(str);
                // The first span starts at fixed offset 6, so the formatted text must put the
                // today count there; for today = 12 the span covers [6, 8).
                textStr.setSpan(new TextAppearanceSpan(
                        fragment.getActivity(), R.style.tour_tip_text_emphasis), 6,
                        6 + String.valueOf(today).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The all count is taken to end one character before the text's end; for all = 345
                // in a 20-character string the span is [16, 19).
                textStr.setSpan(new TextAppearanceSpan(
                        fragment.getActivity(), R.style.tour_tip_text_emphasis),
                        str.length() - 1 - String.valueOf(all).length(),
                        str.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fragment.tipPopup = new TipBuilder().showTip(fragment.getActivity(),
                        textStr,
                        fragment.tourLayout, R.color.white,
                        1000);
                break;
            }
        }
    }
}
