package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 2 of the coming week on its slot.
 */
final class ScheduleDay2Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay2Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay2.setText(Long.valueOf(time));
    }
}
