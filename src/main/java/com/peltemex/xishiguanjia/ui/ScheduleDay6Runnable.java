package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 6 of the coming week on its slot.
 */
final class ScheduleDay6Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay6Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay6.setText(Long.valueOf(time));
    }
}
