package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the strip on the shown page and the buttons in step with it. A page shown by a jump from
 * the review keeps the "review" label on the next button until the user moves on.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private UserInfoInitActivity activity;

    PageChangeListener(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.stepStrip.setCurrentPage(position);
        if (activity.jumpingToStep) {
            activity.jumpingToStep = false;
            return;
        }
        activity.jumpPending = false;
        activity.updateButtons();
    }
}
