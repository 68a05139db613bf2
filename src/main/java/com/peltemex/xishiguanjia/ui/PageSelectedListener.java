package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.StepPagerStrip;

/**
 * A tap on a step of the strip shows that page, as far as the pages go.
 */
final class PageSelectedListener implements StepPagerStrip.OnPageSelectedListener {

    private UserInfoInitActivity activity;

    PageSelectedListener(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStripSelected(int position) {
        position = Math.min(activity.pagerAdapter.getCount() - 1, position);
        if (activity.pager.getCurrentItem() != position) {
            activity.pager.setCurrentItem(position);
        }
    }
}
