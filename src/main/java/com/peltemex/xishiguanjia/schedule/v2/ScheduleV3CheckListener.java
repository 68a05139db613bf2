/*
 * Moves the activity's viewPager when a tab radio button is checked: the effective-schedule button
 * selects page 0 and the uneffective one page 1, while any other id is ignored.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.widget.RadioGroup;

import com.peltemex.xishiguanjia.R;

final class ScheduleV3CheckListener implements RadioGroup.OnCheckedChangeListener {

    private ScheduleV3ListActivity activity ;

    ScheduleV3CheckListener(ScheduleV3ListActivity activity) {
        this.activity = activity ;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int position) {
        switch (position) {
            case R.id.radio_effective_schedule:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.radio_uneffective_schedule:
                activity.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
