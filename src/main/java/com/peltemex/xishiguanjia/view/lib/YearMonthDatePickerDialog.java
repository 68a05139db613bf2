/*
 * A date picker dialog for choosing only a year and month. The day is fixed at 1, the day column
 * is hidden, and the title shows the current choice as year 年 month 月, refreshed on every change.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * 只显示年月的DatePickerDialog
 */
public final class YearMonthDatePickerDialog extends DatePickerDialog {

    public YearMonthDatePickerDialog(Context context,
            OnDateSetListener onDateSetListener, int year,
            int monthOfYear, int dayOfMonth) {
        // dayOfMonth is ignored; day 1 exists in every month, so any year and month stays a valid
        // date.
        super(context, onDateSetListener, year, monthOfYear, 1);

        // The month is zero-based, so January (0) is shown as 1月.
        setTitle(year + "年" + (monthOfYear + 1) + "月");

        // 得到DatePicker控件,把日那块的布局隐藏了
        DatePicker datePicker = getDatePicker();
        ViewGroup dateGroup1 = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup dateGroup2 = (ViewGroup) dateGroup1.getChildAt(0);
        // Depends on the platform picker's inner layout: the first two levels must be ViewGroups,
        // or the casts throw, and the inner group's third child must be the day field, or another
        // field is hidden.
        dateGroup2.getChildAt(2).setVisibility(View.GONE);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
