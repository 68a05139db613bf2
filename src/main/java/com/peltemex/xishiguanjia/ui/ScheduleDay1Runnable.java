package com.peltemex.xishiguanjia.ui;

/**
 * Shows the date of day 1 of the coming week on its slot.
 */
final class ScheduleDay1Runnable implements Runnable {
    private PersonalInfomationActivity activity;
    private long time;

    ScheduleDay1Runnable(PersonalInfomationActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        activity.scheduleDay1.setText(Long.valueOf(time));
    }
}
