/*
 * Keeps the team detail image pager's position counter and its label in step with the page shown.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.support.v4.view.ViewPager;

final class TeamInfoDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    private TeamInfoDetailActivity activity;

    TeamInfoDetailPageChangeListener(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions count from zero, while pageIndex and the label count from one. For
        // example, selecting position 2 out of 5 images sets pageIndex to 3 and shows 3/5.
        activity.pageIndex = position + 1;
        activity.pageIndexText.setText(String.valueOf(position + 1) +
            "/" + activity.imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
