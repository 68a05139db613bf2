/*
 * Watches the guide pager. When the fourth page (index 3) is selected while the dot container is
 * still hidden, it schedules GuideActivity's delayed task to reveal the container.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The GONE check keeps the reveal from being scheduled again on later visits.
        if (position == 3 && activity.dotContainer.getVisibility() == View.GONE) {
            // 动画显示小点
            GuideActivity.postDelayedTask(activity);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
