/*
 * Scrolls the personal information scroll view to the fixed vertical position given at
 * construction when clicked. The scroll view is reached through the guide callback's fragment
 * field.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

class ScrollToTipListener implements View.OnClickListener {
    private PersonalGuideTipCallback owner;
    private int scrollY;

    ScrollToTipListener(PersonalGuideTipCallback owner, int scrollY) {
        this.owner = owner;
        this.scrollY = scrollY;
    }

    @Override
    public final void onClick(View v) {
        owner.fragment.scrollView.scrollTo(0, scrollY);
    }
}
