/*
 * Keeps the activity's tabGroup in step with the viewPager: page 0 checks the effective-schedule
 * radio and page 1 the uneffective one, the inverse of ScheduleV3CheckListener's mapping. Scroll
 * callbacks are ignored, and pages beyond 1 leave the tabs unchanged.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.R;

final class ScheduleV3PageListener implements ViewPager.OnPageChangeListener {

    private ScheduleV3ListActivity activity ;

    ScheduleV3PageListener(ScheduleV3ListActivity activity) {
        this.activity = activity ;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int pageIndex) {
        switch (pageIndex) {
            case 0:
                activity.tabGroup.check(R.id.radio_effective_schedule);
                break;
            case 1:
                activity.tabGroup.check(R.id.radio_uneffective_schedule);
                break;
            default:
                break;
        }
    }
}
