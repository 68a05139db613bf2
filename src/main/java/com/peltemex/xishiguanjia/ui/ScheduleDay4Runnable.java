package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 4 of the coming week on its slot.
 */
final class ScheduleDay4Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay4Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay4.setText(Long.valueOf(time));
    }
}
