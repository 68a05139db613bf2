package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 3 of the coming week on its slot.
 */
final class ScheduleDay3Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay3Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay3.setText(Long.valueOf(time));
    }
}
