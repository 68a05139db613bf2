/*
 * Opens the year-month chooser preset to the month shown in the month adapter. The activity's
 * dateSetListener receives the user's choice.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import com.peltemex.xishiguanjia.ui.dialog.YearMonthChooseDialog;

/**
 * 类说明：年月选择框点击事件
 */
final class YearMonthPickClickListener implements View.OnClickListener {

    private CalendarActivity activity;

    YearMonthPickClickListener(CalendarActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's year and month strings are parsed to ints, so they must hold numeric text.
        YearMonthChooseDialog.newInstance(Integer.valueOf(activity.monthAdapter.getYear()).intValue(),
                                          Integer.valueOf(activity.monthAdapter.getMonth()).intValue(),
                                          activity.dateSetListener)
                             .showAllowingStateLoss(activity.getSupportFragmentManager(),
                                                    YearMonthChooseDialog.class.getName(), true);
    }
}
