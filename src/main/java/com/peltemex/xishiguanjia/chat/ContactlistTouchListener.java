/*
 * Hides the soft keyboard on any touch of the contact list view through CommonUtils.hideSoftInput.
 * It returns false so the touch still reaches the view.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.MotionEvent;
import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class ContactlistTouchListener implements View.OnTouchListener {

    private ContactlistFragment fragment;


    ContactlistTouchListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CommonUtils.hideSoftInput(fragment.getActivity());
        return false;
    }
}
