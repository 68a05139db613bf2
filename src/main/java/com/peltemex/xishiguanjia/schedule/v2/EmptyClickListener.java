/*
 * A click listener whose onClick does nothing; the dialog passed to its constructor is not kept.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener{

    EmptyClickListener(ScheduleDetailDialog scheduleDetailDialog) {
    }

    @Override
    public final void onClick(View v)
    {

    }

}
